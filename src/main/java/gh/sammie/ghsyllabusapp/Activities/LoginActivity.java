/*
 * Handles the login screen with Firebase Authentication. onCreate finds the views and attaches
 * three click handlers. The login handler checks the trimmed fields before loginUser starts the
 * asynchronous sign-in, and hands completion and failure to separate listener objects that get
 * this activity. The widgets, progress dialog and auth instance are public fields, so those
 * listener objects can reach them. The static saveUser does one read of the user's node under
 * "Users" and passes the snapshot to a listener.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.LoginCompleteListener;
import app.callbacks2.LoginDialogDismissListener;
import app.callbacks2.LoginFailureListener;
import app.callbacks2.LoginSuccessListener;
import app.callbacks2.PasswordResetDialogListener;
import app.callbacks2.TextFieldUtils;

/**
 * Signs in with email and password; offers a password reset mail and the way to registration.
 */
public class LoginActivity extends AppCompatActivity {

    public EditText emailEt, passwordEt;
    public Button loginBtn;
    public TextView recoverPassTv, notHaveAccountTv;
    public ProgressDialog progressDialog;
    public FirebaseAuth firebaseAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        firebaseAuth = FirebaseAuth.getInstance();

        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEdt);
        loginBtn = findViewById(R.id.loginBtn);
        recoverPassTv = findViewById(R.id.recoverPassTv);
        notHaveAccountTv = findViewById(R.id.not_have_account);
        // One dialog is made per screen and reused for every attempt; loginUser shows it, and
        // nothing in onCreate dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging In...");

        loginBtn.setOnClickListener(v -> {
            // Both fields are trimmed, so spaces at the start or end of a password are dropped
            // before sign-in.
            String email = TextFieldUtils.getTrimmedText(emailEt);
            String password = TextFieldUtils.getTrimmedText(passwordEt);
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailEt.setError("Invalid Email");
                // setFocusable only makes the field focusable; it does not move focus to it.
                emailEt.setFocusable(true);
            } else if (password.isEmpty()) {
                passwordEt.setError("Enter your password");
                passwordEt.setFocusable(true);
            } else {
                loginUser(email, password);
            }
        });

        notHaveAccountTv.setOnClickListener(v -> {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            // Finishing takes login off the back stack, so Back from registration does not return
            // here.
            finish();
        });

        recoverPassTv.setOnClickListener(v -> showRecoverPasswordDialog());
    }

    private void loginUser(String email, String password) {
        // The dialog is shown before the request starts, so it is already up when either listener
        // runs.
        progressDialog.show();
        Task<AuthResult> task = firebaseAuth.signInWithEmailAndPassword(email, password);
        // The complete listener is scoped to this activity and is removed when the activity stops.
        // The failure listener below is not scoped, so it can still run after that.
        task.addOnCompleteListener(this, new LoginCompleteListener(this));
        task.addOnFailureListener(new LoginFailureListener(this));
    }

    private void showRecoverPasswordDialog() {
        // The dialog's content is built in code: one email field filling the width, with 10 px
        // padding on each side.
        LinearLayout layout = new LinearLayout(this);
        EditText emailEditText = new EditText(this);
        emailEditText.setHint("Email");
        emailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailEditText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setPadding(10, 10, 10, 10);

        new AlertDialog.Builder(this)
                .setTitle("Recover Password")
                .setView(layout)
                .setPositiveButton("Recover", new PasswordResetDialogListener(this, emailEditText))
                .setNegativeButton("Cancel", new LoginDialogDismissListener(this))
                .create()
                .show();
    }

    /**
     * After a sign-in: opens the dashboard when Users/<uid> exists, else first writes the default
     * profile there (LoginSuccessListener).
     */
    public static void saveUser(LoginActivity activity, String email, String uid, String name, String phone) {
        // A single-value read gets the current snapshot once and then detaches, so later changes
        // to the user node do not call the listener again.
        FirebaseDatabase.getInstance().getReference("Users").child(uid)
                .addListenerForSingleValueEvent(new LoginSuccessListener(activity, email, uid, "default"));
    }
}
