package app.callbacks2;

import com.google.android.play.core.install.InstallState;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

public final class AppUpdateStateListener implements s7.a_2 {

    public final DashBoardActivity dashBoardActivity;

    public AppUpdateStateListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public final void a(Object obj) {

        DashBoardActivity _this = dashBoardActivity;
        // The object must be an InstallState, or the cast throws ClassCastException. Only status
        // 11 acts, and it does so each time it arrives.
        InstallState installState = (InstallState)obj;
        // 11: the update has been downloaded
        if (installState.c() == 11) {
            _this.showUpdateSnackbar();
        }

    }

}
