/*
 * Volley JSON request from AnnouncementDetailActivity that posts a JSON body to the given FCM URL
 * with fixed headers.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class FcmRequest2 extends JsonObjectRequest {
    public FcmRequest2(AnnouncementDetailActivity announcementDetailActivity, String fcmApi, JSONObject jsonObject, Response.Listener responseListener, Response.ErrorListener errorListener) {

        // The activity is not kept; with a non-null body, Volley sends this as a POST.
        super(fcmApi, jsonObject, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return Map.of("Content-Type", "application/json", "Authorization",
                "Key=<FCM_SERVER_KEY>");
    }
}
