/*
 * Logs at error level whether a completed task succeeded, with one message for success and another
 * for failure. The activity argument is not kept.
 */
package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SubscriptionListener implements OnCompleteListener<Void> {

    public SubscriptionListener(AnnouncementDetailActivity announcementDetailActivity) {

    }

    @Override
    public void onComplete(Task<Void> task) {
        String msg = "onComplete  You will receive notification messages from this  post";
        // Any outcome that is not successful, cancellation included, gets the failure message.
        if (!task.isSuccessful()) {
            msg = "onFailed  Subscription failed";
        }
        Log.e("TAG", msg);
    }
}
