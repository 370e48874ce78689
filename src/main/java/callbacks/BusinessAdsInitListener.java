package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesSHS.Business;

/**
 * Told when the ads SDK has started for Business; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class BusinessAdsInitListener implements OnInitializationCompleteListener {

    public BusinessAdsInitListener(Business activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
