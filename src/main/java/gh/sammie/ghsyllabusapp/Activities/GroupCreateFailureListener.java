/*
 * Handles a failed group save. It reaches the create-group activity through
 * GroupSaveCallback.parent, closes its progress dialog and shows the error in a toast.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.widget.Toast;

public class GroupCreateFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final CreateGroupActivity.CreateGroupCallback.GroupSaveCallback outer;

    @Override
    public void onFailure(Exception e) {
        //dismiss progress dialog
        outer.parent.activity.progressDialog.dismiss();
        // The string concatenation turns a null message into the text "null".
        Toast.makeText(outer.parent.activity, " " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public GroupCreateFailureListener(CreateGroupActivity.CreateGroupCallback.GroupSaveCallback outer) {
        this.outer = outer;
    }
}
