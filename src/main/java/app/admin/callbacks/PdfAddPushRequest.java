package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * Request built from a JSON body. i() gives every request the same fixed content type and
 * Authorization header.
 */
public class PdfAddPushRequest extends w2.i_2 {

    public PdfAddPushRequest(PdfAddActivity activity, String url, JSONObject json, v2.q_2.b_2 responseListener, v2.q_2.a_2 errorListener) {
        super(url, json, responseListener, errorListener);
    }

    @Override
    public Map<String, String> i() {
        return k5.n0_2.a(
                "Content-Type", "application/json",
                "Authorization", "Key=YOUR_FCM_SERVER_KEY"
        );
    }
}
