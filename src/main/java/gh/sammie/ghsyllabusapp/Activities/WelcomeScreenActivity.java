package gh.sammie.ghsyllabusapp.Activities;

import android.os.Bundle;

import f.h_2;

import gh.sammie.ghsyllabusapp.R;

/**
 * It only inflates its layout and has no behaviour of its own.
 */
public class WelcomeScreenActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
    }
}
