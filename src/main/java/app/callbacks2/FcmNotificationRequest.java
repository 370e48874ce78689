/*
 * A Volley JSON request that posts the given JSON object as its body and sends a JSON content type
 * and an Authorization header with it.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class FcmNotificationRequest extends JsonObjectRequest {
    public FcmNotificationRequest(GroupChatActivity context, String url, JSONObject jsonObject, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(url, jsonObject, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {

        // Map.of returns an immutable map, so code that tries to change the returned headers gets
        // an UnsupportedOperationException.
        return Map.of("Content-Type", "application/json",
                "Authorization", "Key=YOUR_FCM_SERVER_KEY");

    }
}
