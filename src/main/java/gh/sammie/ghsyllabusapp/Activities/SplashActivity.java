/*
 * Shows a splash screen in the saved theme, laid out without window limits, with the title, a
 * version line and a progress bar animated from 0 to 100 over one second.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import gh.sammie.ghsyllabusapp.R;

import java.text.MessageFormat;

import animations.ProgressBarAnimation;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    public TextView progressText, titleText;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs",MODE_PRIVATE);
        // The theme has to be set before super.onCreate and setContentView to take effect on this
        // layout.
        if (prefs.getBoolean("dark_theme",false)){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Full screen activity
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressText = (TextView) findViewById(R.id.textView);
        titleText = (TextView) findViewById(R.id.title);

        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

        // The title shows the ministry string on the first line and "Version 3.8" on the second.
        titleText.setText(MessageFormat.format("{0}\nVersion {1}", getString(R.string.ministry_of_education), "3.8"));

        progressBar.setMax(100);
        // Stretches the bar vertically three times to make it thicker.
        progressBar.setScaleY(3f);

        // Animation on progress bar
        ProgressBarAnimation animation =  new ProgressBarAnimation(this,progressBar,progressText,0f, 100f);
        animation.setDuration(1000);
        progressBar.setAnimation(animation);
    }

    
}
