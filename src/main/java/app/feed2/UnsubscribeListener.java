/*
 * Completion callback for an unsubscribe task that logs a message on success and does nothing on
 * failure, ignoring the adapter passed to its constructor.
 */
package app.feed2;

import android.util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class UnsubscribeListener implements OnCompleteListener<Void> {
    public UnsubscribeListener(PostCommentAdapter postCommentAdapter) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        //you will no longer get notification of this post
        if (task.isSuccessful()) {
            String msg = "You will not receive post notifications" + "from this post";
            Log.e("TAG", "onComplete: " + msg);
        }

    }
}
