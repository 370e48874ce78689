package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import e6.d_2;
import e6.i_2;

public class SubscriptionListener implements d_2<Void> {

    public SubscriptionListener(AnnouncementDetailActivity announcementDetailActivity) {

    }

    @Override
    public void a(i_2<Void> task) {
        String msg = "onComplete  You will receive notification messages from this  post";
        if (!task.s()) {
            msg = "onFailed  Subscription failed";
        }
        Log.e("TAG", msg);
    }
}
