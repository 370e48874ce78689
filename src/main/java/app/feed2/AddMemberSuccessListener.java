/*
 * Success callback for adding a user to a group: it shows a short confirmation, then builds the
 * "added to group" text and hands it with the user's uid and the adapter's group id to
 * ParticipantsAdapter.sendNotification.
 */
package app.feed2;

import android.widget.Toast;

import models.User;

// Success callback for adding participant
public class AddMemberSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final ParticipantsAdapter owner;
    public final User user;
    public final String groupName;

    public AddMemberSuccessListener(ParticipantsAdapter owner, User next, String groupName) {
        this.owner = owner;
        this.user = next;
        this.groupName = groupName;
    }

    @Override
    public void onSuccess(Object o) {
        Toast.makeText(owner.context, "Added successfully...", Toast.LENGTH_SHORT).show();

        // For groupName "Math" this gives "You've been added to (Math) group".
        String notification = "You've been added to (" + groupName + ") group";
        // Appending "" turns a null uid or group id into the text "null" instead of passing null
        // on.
        String message = user.getUid() + "";
        String fileName = owner.groupId + "";
        ParticipantsAdapter.sendNotification(owner, message, fileName, notification);
    }
}
