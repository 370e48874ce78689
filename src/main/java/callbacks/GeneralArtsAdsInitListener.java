package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesSHS.GeneralArts;

/**
 * Told when the ads SDK has started for GeneralArts; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class GeneralArtsAdsInitListener implements OnInitializationCompleteListener {

    public GeneralArtsAdsInitListener(GeneralArts activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
