/*
 * Logs the FCM reply to a post-detail notification request under the JSON_RESPONSE tag; the
 * activity passed in is not kept, and the response changes nothing on screen.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import org.json.JSONObject;

/**
 * 🔁 onResponse listener for Volley JSON request FCM in PostDetailActivity.
 */
public class PostDetailResponseListener implements Response.Listener<JSONObject> {

    public PostDetailResponseListener(PostDetailActivity activity) {}

    @Override
    public void onResponse(JSONObject r) {
        Log.d("JSON_RESPONSE", "onResponse: Post Detail " + r.toString());
    }
}
