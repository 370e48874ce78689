package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ads SDK has started for BasicOneActivity. It keeps no state, so one shared
 * instance serves; the status is ignored.
 */
public final class BasicOneAdLoadListener implements OnInitializationCompleteListener {

    public static final BasicOneAdLoadListener INSTANCE = new BasicOneAdLoadListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
