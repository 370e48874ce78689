package voc;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocCore;

/**
 * Told when the ads SDK has started for VocCore; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class VocCoreAdInitListener implements OnInitializationCompleteListener {

    public VocCoreAdInitListener(VocCore activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
