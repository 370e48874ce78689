package app.feed2;

import android.widget.Toast;

import e6.OnFailureListener;

/**
 * Listener that shows the failure message in a toast.
 */
public class ShowErrorListener implements OnFailureListener {
    private final ParticipantsAdapter holder;

    public ShowErrorListener(ParticipantsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(holder.context, " " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
