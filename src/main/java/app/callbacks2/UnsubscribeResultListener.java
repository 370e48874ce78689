/*
 * Completion callback for cancelling post notifications from settings. It defaults to the
 * confirmation text, replaces it with "Unsubscription failed" when the task did not succeed, and
 * toasts the chosen message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

public class UnsubscribeResultListener implements OnCompleteListener<Void> {

    public final SettingsActivity settingsActivity;

    public UnsubscribeResultListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {

        String msg = "You will not receive post notifications";
        // The failure branch ignores the task's exception, so every cause produces the same short
        // message.
        if(!task.isSuccessful()) {
            msg = "Unsubscription failed";
        }
        Toast.makeText(settingsActivity,""+msg,Toast.LENGTH_SHORT).show();

    }
}
