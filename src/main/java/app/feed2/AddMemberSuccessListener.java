package app.feed2;

import android.widget.Toast;

import app.models.User;

// Success callback for adding participant
public class AddMemberSuccessListener implements e6.f_2 {
    public final ParticipantsAdapter owner;
    public final User user;
    public final String groupName;

    public AddMemberSuccessListener(ParticipantsAdapter owner, User next, String groupName) {
        this.owner = owner;
        this.user = next;
        this.groupName = groupName;
    }

    @Override
    public void b(Object o) {
        Toast.makeText(owner.context, "Added successfully...", Toast.LENGTH_SHORT).show();

        String notification = "You've been added to (" + groupName + ") group";
        String message = user.getUid() + "";
        String fileName = owner.groupId + "";
        ParticipantsAdapter.sendNotification(owner, message, fileName, notification);
    }
}
