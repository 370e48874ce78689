/*
 * JSON request for the PDF add screen; with a non-null body the JsonObjectRequest constructor
 * sends POST to url, and the listeners receive the parsed reply or the error.
 */
package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

import java.util.Map;

import org.json.JSONObject;

public class PdfAddPushRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public PdfAddPushRequest(PdfAddActivity activity, String url, JSONObject json, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(url, json, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // These headers replace Volley's defaults entirely, and Map.of makes the map immutable.
        return Map.of(
                "Content-Type", "application/json",
                "Authorization", "Key=YOUR_FCM_SERVER_KEY"
        );
    }
}
