/*
 * Handles a successful group save. It closes the activity's progress dialog, shows a long success
 * toast and empties the name and description fields so another group can be entered.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.widget.Toast;

public class GroupCreateSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    public final CreateGroupActivity.CreateGroupCallback.GroupSaveCallback outer;

    @Override
    public void onSuccess(Void aVoid) {
        //group created, dismiss dialog
        outer.parent.activity.progressDialog.dismiss();
        Toast.makeText(outer.parent.activity, "Group created Successfully", Toast.LENGTH_LONG).show();
        //reset views
        outer.parent.activity.groupNameEditText.setText("");
        outer.parent.activity.groupDescriptionEditText.setText("");

    }

    public GroupCreateSuccessListener(CreateGroupActivity.CreateGroupCallback.GroupSaveCallback outer) {
        this.outer = outer;
    }
}
