package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesSHS.CoresActivity;

/**
 * Told when the ads SDK has started for CoresActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class CoresAdsInitListener implements OnInitializationCompleteListener {

    public CoresAdsInitListener(CoresActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
