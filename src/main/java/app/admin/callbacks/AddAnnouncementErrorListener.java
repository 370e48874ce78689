/*
 * Volley error callback for the announcement screen that only writes the error's string form to
 * the debug log under JSON_RESPONSE; nothing is shown to the user.
 */
package app.admin.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementErrorListener implements Response.ErrorListener {

    public AddAnnouncementErrorListener(AddAnnouncementActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.d("JSON_RESPONSE", "onResponse: " + volleyError.toString());
    }
}
