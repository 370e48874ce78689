/*
 * Receives the ads SDK's initialization-complete callback for the group chat screen and does
 * nothing with it. Neither the screen nor the status is kept.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class GroupChatAdLoadListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public GroupChatAdLoadListener(GroupChatActivity groupChatActivity) {
    }


    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
