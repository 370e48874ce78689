package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class GroupLeaveResponseListener implements v2.q_2.a_2 {
    public final GroupChatActivity activity;

    public GroupLeaveResponseListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    /**
     * When the notification request fails, the error is logged and the chat activity is finished.
     */
    @Override
    public void a(v2.u_2 error) {
        Log.d("JSON_RESPONSE", android.support.v4.media.a_2.a("onResponse: ").append(error.toString()).toString() );
        activity.finish();
    }
}
