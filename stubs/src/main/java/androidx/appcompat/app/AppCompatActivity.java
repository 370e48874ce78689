// Stand-in for androidx.appcompat: an activity whose action bar is a Toolbar from its layout,
// shown through the framework's own action bar support; its up arrow goes to the manifest's
// parent activity.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = toolbar == null ? null : new ActionBar(getActionBar());
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    public boolean onSupportNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) return false;
        startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }

    /** The framework's up arrow, which the action bar's home item with "home as up" reaches. */
    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
