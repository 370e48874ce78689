package app.callbacks2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

import t5.dd;
import t5.lc;
import t5.ne;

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
        com.google.android.gms.common.internal.f_2.e(email);
        com.google.android.gms.common.internal.f_2.e(email);
        f8.a_2 codeSettings = new f8.a_2(new f8.a_2.a_3());
        codeSettings.y = 1;
        lc api = auth.e;
        com.google.firebase.a_2 app = auth.a;
        String authString = auth.i;
        codeSettings.y = 1;
        ne request = new dd(email, codeSettings, authString, "sendPasswordResetEmail");
        request.e(app);
        e6.i_2 task = api.a(request);
        // Attach the listener that handles successful email sending
        task.d(new PasswordResetListener(loginActivity));
        // Attach the listener that handles email sending failure
        task.f(new LoginErrorListener(loginActivity));
    }
    
    
}
