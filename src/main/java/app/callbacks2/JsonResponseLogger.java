package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

import org.json.JSONObject;

/**
 * Logs the raw response of the notification request; the activity argument is accepted but not
 * kept.
 */
public class JsonResponseLogger implements v2.q_2.b_2<JSONObject> {
    public JsonResponseLogger(GroupChatActivity activity) {
    }

    @Override
    public void a(JSONObject response) {
        Log.d("JSON_RESPONSE", android.support.v4.media.a_2.a("onResponse: ").append(response.toString()).toString());
    }
}
