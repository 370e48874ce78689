package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.activitiesBasicSchools.AboutCurriculumBasicSchools;

/**
 * Told when the ads SDK has started for AboutCurriculumBasicSchools; the banner is requested without waiting for it, so
 * the status is ignored.
 */
public class AboutCurriculumAdLoadListener implements OnInitializationCompleteListener {

    public AboutCurriculumAdLoadListener(AboutCurriculumBasicSchools activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
