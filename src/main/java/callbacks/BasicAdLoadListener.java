package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicActivity;

/**
 * Told when the ads SDK has started for BasicActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class BasicAdLoadListener implements OnInitializationCompleteListener {

    public BasicAdLoadListener(BasicActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
