package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesSHS.SeniorHighActivity;

/**
 * Told when the ads SDK has started for SeniorHighActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class SeniorHighAdsInitListener implements OnInitializationCompleteListener {

    public SeniorHighAdsInitListener(SeniorHighActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
