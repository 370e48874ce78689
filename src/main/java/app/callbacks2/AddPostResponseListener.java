/*
 * Volley success callback for a post submission: it logs the returned JSON and then finishes the
 * posting activity.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import org.json.JSONObject;

public class AddPostResponseListener implements Response.Listener {
    private final AddPostActivity activity;

    public AddPostResponseListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The raw Listener type passes an Object, so it is cast; the paired request is a JSON
        // object request, and any other type would throw here.
        JSONObject response = (JSONObject) o;
        Log.d("JSON_RESPONSE", "onResponse: " + response.toString());
        activity.finish();
    }
}
