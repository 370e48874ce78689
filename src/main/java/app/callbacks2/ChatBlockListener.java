/*
 * Runs after a block write succeeds: toasts a confirmation and switches the chat's block icon to
 * the blocked image. It does not change the activity's isBlocked flag.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;

public class ChatBlockListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    public final ChatActivity activity;

    public ChatBlockListener(ChatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Void aVoid) {

        //blocked now
        Toast.makeText(activity, "Successfully blocked ", Toast.LENGTH_SHORT).show();
        activity.blockIV.setImageResource(R.drawable.ic_baseline_block_24);
    }
}
