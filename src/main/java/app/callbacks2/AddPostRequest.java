/*
 * Volley JSON object request whose body is the given JSONObject and whose success and error
 * callbacks are the listeners passed in; Volley sends it as a POST because the body is not null.
 */
package app.callbacks2;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddPostRequest extends JsonObjectRequest {
    public AddPostRequest(AddPostActivity activity, String url, JSONObject jsonObject , Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, jsonObject, listener, errorListener);

    }

    @Override
    public Map<String, String> getHeaders(){
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Key=YOUR_FCM_SERVER_KEY");
        return headers;
    }
}
