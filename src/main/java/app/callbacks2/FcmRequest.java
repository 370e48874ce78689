/*
 * Volley JSON request that adds a JSON content type and a key-based Authorization header to every
 * call. The token argument is used as the request URL and the activity argument is not kept. When
 * a payload is present, Volley sends a POST.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class FcmRequest extends JsonObjectRequest {

    public FcmRequest(
            PostDetailActivity postDetailActivity,
            String token,
            JSONObject payload,
            Response.Listener onSuccess,
            Response.ErrorListener onError
    ) {
        super(token, payload, onSuccess, onError);
    }

    @Override
    public Map<String, String> getHeaders() {
        return Map.of("Content-Type", "application/json",
                "Authorization", "Key=YOUR_FCM_SERVER_KEY");
    }
}
