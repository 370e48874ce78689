package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicTwoActivity;

/**
 * Told when the ads SDK has started for BasicTwoActivity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class BasicTwoInitListener implements OnInitializationCompleteListener {

    public BasicTwoInitListener(BasicTwoActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
