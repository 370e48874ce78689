package app.chat;

import android.view.View;

import app.feed2.NotificationAdapter;
import app.model.Notification2;

/**
 * On every change, replaces fragment.notifications with each child's Notification2, then sets a
 * fresh adapter.
 */
public class NotificationListener implements y8.p_2 {
    public final NotificationsFragment fragment;
    @Override
    public void b(y8.a_2 dataSnapshot) {
        // Cleared first so repeated events replace the list rather than append to it.
        fragment.notifications.clear();
        for (y8.a_2 ds : dataSnapshot.c()) {
            Notification2 model = h9.a_2.b(ds.e(), Notification2.class);
            // add to list
            fragment.notifications.add(model);
        }
        // With no notifications, the list is hidden and the animation shown. Otherwise it is the
        // reverse.
        if(!fragment.notifications.isEmpty()){
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.animationView.setVisibility(View.GONE);
            fragment.animationView.c();
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.animationView.setVisibility(View.VISIBLE);
            fragment.animationView.h();
        }
        fragment.adapter = new NotificationAdapter(fragment.j(), fragment.j(), fragment.notifications);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
    public NotificationListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(y8.b_2 databaseError) {

    }
}
