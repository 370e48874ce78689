/*
 * OnSuccessListener for a participant removal in ParticipantsAdapter; on success it shows a short
 * toast from the adapter's context. It implements only onSuccess, so a failed removal never
 * reaches it.
 */
package app.feed2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import models.User;

/**
 * Confirms that a participant was removed from the group.
 */
public class MemberRemovedListener implements OnSuccessListener<Void> {

    public final ParticipantsAdapter adapter;
    public final User user;

    public MemberRemovedListener(ParticipantsAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Toast.makeText(adapter.context, "Removed successfully...", Toast.LENGTH_SHORT).show();
    }
}
