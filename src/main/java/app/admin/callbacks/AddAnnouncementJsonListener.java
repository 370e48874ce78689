package app.admin.callbacks;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import org.json.JSONObject;

/**
 * Response listener that only logs the JSON reply. The activity argument is not kept.
 */
public class AddAnnouncementJsonListener implements v2.q_2.b_2 {

    public AddAnnouncementJsonListener(AddAnnouncementActivity activity) {

    }

    @Override
    public void a(Object o) {
        // The cast assumes the reply is a JSONObject. Any other type throws ClassCastException.
        JSONObject s = (JSONObject) o;
        Log.d("JSON_RESPONSE", "onResponse: " + s.toString());
    }
}
