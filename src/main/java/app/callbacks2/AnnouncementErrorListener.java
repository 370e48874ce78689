/*
 * Volley error callback for a request started from AnnouncementDetailActivity; it keeps no
 * reference to the activity and only logs the failure.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementErrorListener implements Response.ErrorListener {
    public AnnouncementErrorListener(AnnouncementDetailActivity announcementDetailActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the same tag as the success log, so failures and replies appear in one log stream.
        Log.d("JSON_RESPONSE", "onResponse: " + error.toString());
    }
}
