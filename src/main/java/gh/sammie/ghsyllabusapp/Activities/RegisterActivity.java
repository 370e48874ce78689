/*
 * Registration screen that creates a Firebase email/password account. A button click reads both
 * fields and checks them in order: first the email against Android's email pattern, then a minimum
 * password length of six. Only if both pass does it call registerUser, which shows a progress
 * dialog and hands the task result to the complete and failure listeners. A separate link opens
 * the login screen and closes this one.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.RegisterFailureListener;
import app.callbacks2.RegisterCompleteListener;
import app.callbacks2.TextFieldUtils;

public class RegisterActivity extends AppCompatActivity {

    public EditText aEmailEt, aPasswordEt;
    public Button aRegisterBtn;
    public ProgressDialog aRegisterProgress;
    public FirebaseAuth aAuth;
    public TextView aAlreadyHaveAnaccount;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        //Initialize Auth
        aAuth = FirebaseAuth.getInstance();

        //Initialize Views
        aEmailEt = findViewById(R.id.emailEt);
        aPasswordEt = findViewById(R.id.passwordEdt);
        aRegisterBtn = findViewById(R.id.registerBtn);
        aAlreadyHaveAnaccount = findViewById(R.id.have_account);
        // Built once and reused; registerUser shows it, and onDestroy dismisses it if it is still
        // visible.
        aRegisterProgress = new ProgressDialog(this);
        aRegisterProgress.setMessage("Registering User ...");

        //Set click listener to the Register button
        aRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Collect the email and password from editTexts
                String aEmail = TextFieldUtils.getTrimmedText(aEmailEt);
                String aPassword = TextFieldUtils.getTrimmedText(aPasswordEt);


                //Validate the Email
                if (!Patterns.EMAIL_ADDRESS.matcher(aEmail).matches()) {
                    aEmailEt.setError("Invalid Email");
                    aEmailEt.setFocusable(true);

                } else if (aPassword.length() < 6) {
                    //Set error and focus to password editText if it is less than 6 characters
                    aPasswordEt.setError("Password Length must 9 or more");
                    aPasswordEt.setFocusable(true);

                } else {
                    //Call the RegisterUser method
                    registerUser(aEmail, aPassword);
                }

            }
        });



        aAlreadyHaveAnaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //handle login text view click
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                // Finishing removes this screen from the back stack, so pressing back from login
                // does not return here.
                finish();
            }
        });
    }

    private void registerUser(String aEmail, String aPassword) {
        aRegisterProgress.show();
        Task<AuthResult> task = aAuth.createUserWithEmailAndPassword(aEmail, aPassword);
        // The complete listener is tied to this activity and is dropped when the activity stops;
        // the failure listener has no activity scope.
        task.addOnCompleteListener(this, new RegisterCompleteListener(this));
        task.addOnFailureListener(new RegisterFailureListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away avoids leaking
        // its window.
        if (aRegisterProgress != null && aRegisterProgress.isShowing()) {
            aRegisterProgress.dismiss();
        }
        aRegisterProgress = null;

    }
}
