/*
 * Completion listener for ads SDK initialization on the dashboard. It ignores the result, and the
 * activity passed in is not kept.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class DashboardNoOpListener implements OnInitializationCompleteListener {

    public DashboardNoOpListener(DashBoardBookStoreUserActivity activity) {
        // no-op
    }

    @Override
    public void onInitializationComplete(InitializationStatus resultEvent) {
        // no-op
    }
}
