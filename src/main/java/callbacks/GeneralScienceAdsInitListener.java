package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesSHS.GeneralScience;

/**
 * Told when the ads SDK has started for GeneralScience; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class GeneralScienceAdsInitListener implements OnInitializationCompleteListener {

    public GeneralScienceAdsInitListener(GeneralScience activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
