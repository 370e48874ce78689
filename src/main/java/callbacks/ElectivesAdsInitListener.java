package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesSHS.ElctivesActivity;

/**
 * Told when the ads SDK has started for ElctivesActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class ElectivesAdsInitListener implements OnInitializationCompleteListener {

    public ElectivesAdsInitListener(ElctivesActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
