package app.admin.callbacks;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

/**
 * Error listener that only logs the failure. The activity argument is not stored.
 */
public class PdfAddErrorListener implements v2.q_2.a_2 {


    public PdfAddErrorListener(PdfAddActivity activity) {

    }

    @Override
    public void a(v2.u_2 volleyError) {
        Log.d("JSON_RESPONSE", "onResponse: " + volleyError.toString());
    }
}
