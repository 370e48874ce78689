/*
 * Volley error callback for the PDF add screen that only logs the error's string form at debug
 * level under JSON_RESPONSE.
 */
package app.admin.callbacks;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddErrorListener implements com.android.volley.Response.ErrorListener {


    public PdfAddErrorListener(PdfAddActivity activity) {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.d("JSON_RESPONSE", "onResponse: " + volleyError.toString());
    }
}
