/*
 * Ads SDK initialization listener that ignores the InitializationStatus. Its callback only reads
 * Basic7Activity.defaultValue into a local variable and returns.
 */
package app.syllabus.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic7Activity;

public final class Basic7NoOpCallback implements OnInitializationCompleteListener {

    /**
     * Holds no state, so one shared instance can serve every registration.
     */
    public static final Basic7NoOpCallback INSTANCE = new Basic7NoOpCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus resultEvent) {
        int value = Basic7Activity.defaultValue;
    }
}
