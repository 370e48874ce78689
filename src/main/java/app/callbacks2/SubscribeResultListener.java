package app.callbacks2;

import android.widget.Toast;

import e6.d_2;
import e6.i_2;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

public class SubscribeResultListener implements d_2<Void> {

    public final SettingsActivity settingsActivity;

    public SubscribeResultListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void a(i_2<Void> task) {

        // Starts as the success text and is replaced only when task.s() is false, so exactly one
        // toast appears.
        String msg = "You will receive post notifications";
        if(!task.s()) {
            msg = "Subscription failed";
        }
        Toast.makeText(settingsActivity,""+msg,Toast.LENGTH_SHORT).show();

    }
}
