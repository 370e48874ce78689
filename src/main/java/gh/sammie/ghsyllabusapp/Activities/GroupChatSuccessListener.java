package gh.sammie.ghsyllabusapp.Activities;

public class GroupChatSuccessListener implements e6.f_2<Void> {
    public final GroupChatActivity.MessageSendCallback outer;

    @Override
    public void b(Void aVoid) {
        //message sent, clear the message box
        outer.activity.messageEditText.setText("");
        outer.progressDialog.dismiss();
    }

    public GroupChatSuccessListener(GroupChatActivity.MessageSendCallback outer) {
        this.outer = outer;
    }
}
