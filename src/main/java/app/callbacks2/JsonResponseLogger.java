/*
 * Volley success listener that writes the full JSON response to the debug log under the
 * JSON_RESPONSE tag, prefixed with "onResponse: ".
 */
package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseLogger implements Response.Listener<JSONObject> {
    public JsonResponseLogger(GroupChatActivity activity) {
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("JSON_RESPONSE", new StringBuilder("onResponse: ").append(response.toString()).toString());
    }
}
