/*
 * Failure callback for participant operations; it shows the exception message in a short toast
 * through the participants adapter's context.
 */
package app.feed2;

import android.widget.Toast;

// Failure callback that shows the error message
public class ToastErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final ParticipantsAdapter host;

    public ToastErrorListener(ParticipantsAdapter host) {
        this.host = host;
    }

    @Override
    public void onFailure(Exception next) {
        // The leading space keeps the text non-null: a null message shows as " null".
        Toast.makeText(host.context,
                (" " + next.getMessage()),
                Toast.LENGTH_SHORT).show();
    }
}
