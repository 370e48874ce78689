/*
 * Logs at error level whether a post subscription task succeeded or failed, and does nothing else.
 * The screen passed to the constructor is not kept.
 */
package app.callbacks2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

public class PostSubscribeListener implements OnCompleteListener<Void> {
    public PostSubscribeListener(PostDetailActivity postDetailActivity) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        String msg = "onComplete  You will receive notification messages from this  post";
        // The success text is the default and is replaced only when the task did not succeed.
        if (!task.isSuccessful()){
            msg = "onFailed  Subscription failed";
        }
        Log.e("TAG",msg);
    }
}
