package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

public class GroupEditNoOpListener implements d4.c_2 {
    public GroupEditNoOpListener(GroupEditActivity groupEditActivity) {
    }

    @Override
    public void a(d4.b_2 rewardItem) {

    }
}
