package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

/**
 * Stores the loaded interstitial on the activity. A failed load resets it to null, so no stale ad
 * is kept.
 */
public class GroupAdLoadCallback extends h4.b_2 {
    public final GroupChatActivity groupChatActivity;

    public GroupAdLoadCallback(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        groupChatActivity.interstitialAd = (h4.a_2) ad;
        Log.i("TAG", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(z3.k_2 loadAdError) {
        Log.i("TAG", loadAdError.b);
        groupChatActivity.interstitialAd = null;
    }
}
