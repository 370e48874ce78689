package app.feed2;

import android.util.Log;

/**
 * Only logs. The adapter passed to the constructor is not kept.
 */
public class UnsubscribeListener implements e6.d_2<Void> {
    public UnsubscribeListener(PostCommentAdapter postCommentAdapter) {
    }

    @Override
    public void a(e6.i_2<Void> task) {
        //you will no longer get notification of this post
        if (task.s()) {
            String msg = "You will not receive post notifications" + "from this post";
            Log.e("TAG", "onComplete: " + msg);
        }

    }
}
