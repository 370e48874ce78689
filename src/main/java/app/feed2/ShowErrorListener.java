/*
 * Reports a failed task by showing the exception's message in a short toast, using the context
 * held by the given participants adapter.
 */
package app.feed2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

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
        // Concatenating with a space turns a null message into the text " null", so the toast
        // always receives a string.
        Toast.makeText(holder.context, " " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
