/*
 * Ads SDK initialization listener that does nothing. Its constructor takes a JHSActivity but keeps
 * no reference to it, and its completion callback ignores the status.
 */
package app.syllabus.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.JHSActivity;

public class JhsNoOpCallback implements OnInitializationCompleteListener {

    public JhsNoOpCallback(JHSActivity activity) {
        // vacío
    }

    @Override
    public void onInitializationComplete(InitializationStatus resultEvent) {
        // vacío
    }

}
