package waec;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WEAC_TIMETABLE_Activity;

/**
 * Told when the ads SDK has started for WEAC_TIMETABLE_Activity; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class WaecAdInitListener implements OnInitializationCompleteListener {

    public WaecAdInitListener(WEAC_TIMETABLE_Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
