package voc;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocationalActivity;

/**
 * Told when the ads SDK has started for VocationalActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class VocationalAdInitListener implements OnInitializationCompleteListener {

    public VocationalAdInitListener(VocationalActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
