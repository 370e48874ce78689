/*
 * Volley error callback used for the group message notification request. It logs the error under
 * JSON_RESPONSE and then finishes the group chat activity.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class GroupLeaveResponseListener implements Response.ErrorListener {
    public final GroupChatActivity activity;

    public GroupLeaveResponseListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("JSON_RESPONSE", new StringBuilder("onResponse: ").append(error.toString()).toString() );
        // A failed notification request therefore also closes the chat screen.
        activity.finish();
    }
}
