/*
 * Failure callback for GroupChatActivity tasks that toasts the exception message; string
 * concatenation turns a null message into the text null.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class GroupChatErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final GroupChatActivity activity;

    public GroupChatErrorListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
