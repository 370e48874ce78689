/*
 * Shows a one-item chooser dialog above a toolbar titled "More". The saved "dark_theme" flag
 * decides the theme before any view is inflated. Choosing the item starts SuggestionActivity.
 * Whatever dismisses the dialog, the dismiss listener then finishes this activity.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.callbacks2.MainMoreCancelListener;
import gh.sammie.ghsyllabusapp.R;

/**
 * The home menu's "More": a dialog of further pages (the suggestion form); closing it closes
 * this screen.
 */
public class MainMoreActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // keep the default theme.
        if (prefs.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_more);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("More");

        String[] options = {"Suggestions"};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("More")
                .setItems(options, (di, which) -> startActivity(new Intent(this, SuggestionActivity.class)))
                .setNegativeButton("Cancel", new MainMoreCancelListener(this))
                .create();
        // This one listener covers Cancel, tapping outside and the item choice, so no path leaves
        // the empty screen showing.
        dialog.setOnDismissListener(di -> finish());
        dialog.show();
    }
}
