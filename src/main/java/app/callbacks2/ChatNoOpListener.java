/*
 * Mobile Ads initialization callback for ChatActivity that does nothing on completion and does not
 * keep the activity.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class ChatNoOpListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public ChatNoOpListener(ChatActivity chatActivity) {
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus rewardItem) {

    }
}
