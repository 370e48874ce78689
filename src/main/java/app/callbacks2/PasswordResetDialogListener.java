package app.callbacks2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

import com.google.android.gms.tasks.Task;

public class PasswordResetDialogListener implements DialogInterface.OnClickListener {
    public PasswordResetDialogListener(LoginActivity loginActivity, EditText emailEditText) {
        this.loginActivity = loginActivity;
        this.emailEditText = emailEditText;
    }
    
    public final LoginActivity loginActivity;
    public final EditText emailEditText;
    
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Get the trimmed text of the emailEditText field
        String email = TextFieldUtils.getTrimmedText(emailEditText);
        // Set the progress dialog message to "Sending email..."
        loginActivity.progressDialog.setMessage("Sending email...");
        // Show the progress dialog
        loginActivity.progressDialog.show();
        // Build and submit a password reset request for the entered email address
        FirebaseAuth auth = loginActivity.firebaseAuth;
        Task<Void> task = auth.sendPasswordResetEmail(email);
        // Attach the listener that handles successful email sending
        task.addOnCompleteListener(new PasswordResetListener(loginActivity));
        // Attach the listener that handles email sending failure
        task.addOnFailureListener(new LoginErrorListener(loginActivity));
    }
    
    
}
