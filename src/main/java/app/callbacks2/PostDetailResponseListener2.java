/*
 * Volley success callback for an AnnouncementDetailActivity request that logs the JSON reply; it
 * keeps no reference to the activity.
 */
package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import org.json.JSONObject;
import com.android.volley.Response;

public class PostDetailResponseListener2 implements Response.Listener {
    public PostDetailResponseListener2(AnnouncementDetailActivity announcementDetailActivity) {

    }

    @Override
    public void onResponse(Object response) {
        // The cast holds only when the request yields a JSONObject, as a JsonObjectRequest does.
        JSONObject jsonObject = (JSONObject) response;
        Log.d("JSON_RESPONSE", "onResponse: Post Detail " + jsonObject.toString());
    }
}
