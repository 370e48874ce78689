/*
 * Fills a notification row with its sender once the Users query answers, and also saves the
 * sender's name and picture on the notification. The name goes on holder and the picture on
 * avatarHolder, which may be different holders.
 */
package app.feed2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.SnapshotValueHelper;
import models.Notification;

/**
 * Shows the sender of a notification (the Users record whose uid is its sUid): name and picture
 * on the row, kept on the notification as sName and sImage.
 */
public class UserProfileListener implements ValueEventListener {
    public final NotificationAdapter.NotificationHolder holder;
    public final Notification notification;
    public final NotificationAdapter.NotificationHolder avatarHolder;

    public UserProfileListener(NotificationAdapter.NotificationHolder holder, Notification notification, NotificationAdapter.NotificationHolder avatarHolder) {
        this.holder = holder;
        this.notification = notification;
        this.avatarHolder = avatarHolder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Each matching child overwrites the previous one, so with several matches the last one
        // wins. With no match, the row and the notification stay unchanged.
        for (DataSnapshot ds : snapshot.getChildren()) {
            notification.setsName(SnapshotValueHelper.getChildString(ds, "name", new StringBuilder()));
            notification.setsImage(SnapshotValueHelper.getChildString(ds, "image", new StringBuilder()));
            holder.nameView.setText(notification.getsName());
            // If Picasso rejects the stored image value, the face icon is shown instead.
            try {
                Picasso.get().load(notification.getsImage()).placeholder(R.drawable.ic_face).into(avatarHolder.avatarView);
            } catch (Exception e) {
                avatarHolder.avatarView.setImageResource(R.drawable.ic_face);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
