/*
 * Mobile Ads initialization callback for GroupEditActivity that does nothing on completion and
 * does not keep the activity.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

public class GroupEditNoOpListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public GroupEditNoOpListener(GroupEditActivity groupEditActivity) {
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus rewardItem) {

    }
}
