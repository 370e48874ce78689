/*
 * Handles a failed group-message send by closing the callback's progress dialog and showing the
 * error text in a toast.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.widget.Toast;

public class GroupChatFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final GroupChatActivity.MessageSendCallback outer;

    public GroupChatFailureListener(GroupChatActivity.MessageSendCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Exception e) {
        //error occurred failed to send
        outer.progressDialog.dismiss();
        // The "" prefix makes a null message appear as "null".
        Toast.makeText(outer.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
