/*
 * Volley error callback for a post submission: it logs the error under the JSON_RESPONSE tag and
 * then closes the posting activity, so a failed send ends the screen just as a successful one
 * does.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostErrorListener implements Response.ErrorListener {
    private final AddPostActivity activity;

    public AddPostErrorListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("JSON_RESPONSE", "onResponse: " + error.toString());
        activity.finish();
    }
}
