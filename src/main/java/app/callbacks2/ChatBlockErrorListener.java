/*
 * Failure callback for a block task started in ChatActivity; it shows a short toast and discards
 * the exception details.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class ChatBlockErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final ChatActivity activity;
    public ChatBlockErrorListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "Failed to block ", Toast.LENGTH_SHORT).show();
    }
}
