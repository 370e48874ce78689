/*
 * Click handler that calls completeUpdate on the dashboard's reviewManager, whichever view was
 * clicked.
 */
package app.callbacks2;

import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

public final class DashBoardFilterClickListener implements View.OnClickListener {

    /**
     * The activity is the only state kept; the clicked view p1 is never used.
     */
    public final DashBoardActivity dashBoardActivity;

    public DashBoardFilterClickListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public final void onClick(View p1) {
        dashBoardActivity.reviewManager.completeUpdate();
    }

}
