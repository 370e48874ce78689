package voc;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocElect;

/**
 * Told when the ads SDK has started for VocElect; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class VocElectAdInitListener implements OnInitializationCompleteListener {

    public VocElectAdInitListener(VocElect activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
