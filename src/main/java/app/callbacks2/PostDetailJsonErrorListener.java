package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

/**
 * 🔁 Volley error listener for the FCM JSON request in PostDetailActivity.
 */
public class PostDetailJsonErrorListener implements Response.ErrorListener {

    public PostDetailJsonErrorListener(PostDetailActivity activity) {}

    @Override
    public void onErrorResponse(VolleyError e) {
        // log the error
        Log.d("JSON_RESPONSE", "onResponse: " + e.toString());
    }
}
