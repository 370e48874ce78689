package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.activitiesBasicSchools.KindergartenActivity;

/**
 * Told when the ads SDK has started for KindergartenActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class KgInitListener implements OnInitializationCompleteListener {

    public KgInitListener(KindergartenActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
