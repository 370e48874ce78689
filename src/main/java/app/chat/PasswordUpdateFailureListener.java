/*
 * Failure half of the password change: closes the host fragment's progress dialog and shows the
 * exception message as a toast.
 */
package app.chat;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class PasswordUpdateFailureListener implements OnFailureListener {
    public final PasswordUpdateTask owner;

    public PasswordUpdateFailureListener(PasswordUpdateTask passwordUpdateTask) {
        this.owner = passwordUpdateTask;
    }

    @Override
    public void onFailure(Exception exc) {
        this.owner.host.progressDialog.dismiss();
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null to makeText.
        Toast.makeText(this.owner.host.getActivity(), "" + exc.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
