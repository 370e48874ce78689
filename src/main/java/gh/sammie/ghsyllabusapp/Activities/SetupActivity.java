/*
 * Shows the entry screen with a version label and two buttons that open registration or login.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gh.sammie.ghsyllabusapp.R;

public class SetupActivity extends androidx.appcompat.app.AppCompatActivity {

    public Button registerButton, loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        registerButton = (Button) findViewById(R.id.register_btn);
        loginButton = (Button) findViewById(R.id.login_btn);

        TextView versionTxt = (TextView)findViewById(R.id.versionCode);
        versionTxt.setText("Version code 3.8");

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetupActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login finishes this screen, so back from login does not return here;
                // registration leaves it on the stack.
                Intent intent = new Intent(SetupActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
