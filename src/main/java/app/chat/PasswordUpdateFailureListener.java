package app.chat;

import android.widget.Toast;

/**
 * Reports a failed password update to the host.
 */
public class PasswordUpdateFailureListener implements e6.e_2 {
    public final PasswordUpdateTask owner;

    public PasswordUpdateFailureListener(PasswordUpdateTask passwordUpdateTask) {
        this.owner = passwordUpdateTask;
    }

    @Override
    public void a(Exception exc) {
        this.owner.host.progressDialog.dismiss();
        // The empty-string prefix turns a null exception message into the text "null" instead of
        // failing.
        Toast.makeText(this.owner.host.j(), "" + exc.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
