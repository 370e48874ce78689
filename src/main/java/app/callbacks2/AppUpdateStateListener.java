/*
 * Listens for in-app update install state changes and asks the dashboard to show its update
 * snackbar whenever the reported status is 11; every other status is ignored.
 */
package app.callbacks2;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

public final class AppUpdateStateListener implements InstallStateUpdatedListener {

    public final DashBoardActivity dashBoardActivity;

    public AppUpdateStateListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {

        DashBoardActivity _this = dashBoardActivity;
        InstallState installState = (InstallState)obj;
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            // Each callback reporting that status calls this again; nothing here records that the
            // snackbar was already shown.
            _this.showUpdateSnackbar();
        }

    }

}
