/*
 * Volley response callback for the PDF add screen that casts the payload to JSONObject and logs it
 * under JSON_RESPONSE at debug level.
 */
package app.admin.callbacks;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

import org.json.JSONObject;

public class PdfAddJsonListener implements com.android.volley.Response.Listener {

    public PdfAddJsonListener(PdfAddActivity activity) {

    }

    @Override
    public void onResponse(Object o) {
        JSONObject s = (JSONObject) o;
        Log.d("JSON_RESPONSE", "onResponse: " + s.toString());
    }
}
