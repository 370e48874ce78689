/*
 * Volley response callback for the announcement screen that casts the payload to JSONObject and
 * logs it; any other payload type would throw ClassCastException at the cast.
 */
package app.admin.callbacks;

import com.android.volley.Response;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import org.json.JSONObject;

public class AddAnnouncementJsonListener implements Response.Listener {

    public AddAnnouncementJsonListener(AddAnnouncementActivity activity) {

    }

    @Override
    public void onResponse(Object o) {
        JSONObject s = (JSONObject) o;
        Log.d("JSON_RESPONSE", "onResponse: " + s.toString());
    }
}
