package app.feed2;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A like notification that could not be saved is dropped without a message.
 */
public class NotificationFailureListener implements OnFailureListener {

    public NotificationFailureListener(AnnouncementAdapter2 adapter) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
