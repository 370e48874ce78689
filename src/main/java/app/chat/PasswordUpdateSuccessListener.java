/*
 * Success half of the password change: closes the host fragment's progress dialog and confirms the
 * update with a toast.
 */
package app.chat;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

public class PasswordUpdateSuccessListener implements OnSuccessListener {
    public final PasswordUpdateTask owner;

    public PasswordUpdateSuccessListener(PasswordUpdateTask passwordUpdateTask) {
        this.owner = passwordUpdateTask;
    }

    @Override
    public void onSuccess(Object result) {
        // The dialog is dismissed before the toast, matching the failure path, so it closes
        // whatever the outcome.
        this.owner.host.progressDialog.dismiss();
        Toast.makeText(this.owner.host.getActivity(), "Password Updated Successfully", Toast.LENGTH_SHORT).show();
    }
}
