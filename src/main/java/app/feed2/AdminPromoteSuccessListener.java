package app.feed2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import models.User;

/**
 * Listener that sends notification after admin promotion succeeds.
 */
public class AdminPromoteSuccessListener implements OnSuccessListener<Void> {
    private final ParticipantsAdapter fragment;
    private final User member;

    public AdminPromoteSuccessListener(ParticipantsAdapter fragment, User member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // made admin
        Toast.makeText(fragment.context, "The user is now admin", Toast.LENGTH_SHORT).show();

        // send notification to that person who is made admin
        ParticipantsAdapter.sendNotification(fragment, "" + member.getUid(), "" + fragment.groupId, "congrats you've been made admin in (" + fragment.groupTitle + ") group");

    }
}
