/*
 * Shows the welcome screen layout and does nothing beyond inflating it.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

public class WelcomeScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
    }
}
