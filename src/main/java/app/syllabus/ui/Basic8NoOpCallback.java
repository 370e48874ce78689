/*
 * Ads SDK initialization listener that does nothing. Its constructor takes a Basic8Activity but
 * keeps no reference to it, and its completion callback ignores the status.
 */
package app.syllabus.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic8Activity;

public class Basic8NoOpCallback implements OnInitializationCompleteListener {

    public Basic8NoOpCallback(Basic8Activity activity) {
        // vacío
    }

    @Override
    public void onInitializationComplete(InitializationStatus resultEvent) {
        // vacío
    }
}
