/*
 * Handles a successful group-message send by emptying the activity's message box and closing the
 * callback's progress dialog.
 */
package gh.sammie.ghsyllabusapp.Activities;

public class GroupChatSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    public final GroupChatActivity.MessageSendCallback outer;

    @Override
    public void onSuccess(Void aVoid) {
        //message sent, clear the message box
        outer.activity.messageEditText.setText("");
        outer.progressDialog.dismiss();
    }

    public GroupChatSuccessListener(GroupChatActivity.MessageSendCallback outer) {
        this.outer = outer;
    }
}
