package app.feed2;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Nothing to do once the notification is stored.
 */
public class EmptySuccessListener implements OnSuccessListener<Void> {

    public EmptySuccessListener(ParticipantsAdapter adapter) {
    }

    @Override
    public void onSuccess(Void aVoid) {
    }
}
