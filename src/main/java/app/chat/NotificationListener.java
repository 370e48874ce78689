/*
 * Rebuilds the notifications fragment's list from a database snapshot and switches between the
 * list and an empty-state animation. Each child is read as a Notification. After the loop, a fresh
 * adapter over the list is attached to the recycler.
 */
package app.chat;

import android.view.View;

import app.feed2.NotificationAdapter;
import models.Notification;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class NotificationListener implements ValueEventListener {
    public final NotificationsFragment fragment;
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The list is cleared so each snapshot replaces it instead of appending.
        fragment.notifications.clear();
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            Notification model = ds.getValue(Notification.class);
            // add to list
            fragment.notifications.add(model);
        }
        // With at least one notification the recycler shows and the animation stops; an empty
        // snapshot hides the recycler and plays the animation instead.
        if(!fragment.notifications.isEmpty()){
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.animationView.setVisibility(View.GONE);
            fragment.animationView.cancelAnimation();
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.animationView.setVisibility(View.VISIBLE);
            fragment.animationView.playAnimation();
        }
        // The adapter is built even when the list is empty, so an empty snapshot also clears any
        // rows shown earlier.
        fragment.adapter = new NotificationAdapter(fragment.getActivity(), fragment.getActivity(), fragment.notifications);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
    public NotificationListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
