package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;

import d4.b_2;
import d4.c_2;

public class DashboardNoOpListener implements c_2 {

    public DashboardNoOpListener(DashBoardBookStoreUserActivity activity) {
        // no-op
    }

    @Override
    public void a(b_2 resultEvent) {
        // no-op
    }
}
