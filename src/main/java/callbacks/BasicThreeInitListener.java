package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicThreeActivity;

/**
 * Told when the ads SDK has started for BasicThreeActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class BasicThreeInitListener implements OnInitializationCompleteListener {

    public BasicThreeInitListener(BasicThreeActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
