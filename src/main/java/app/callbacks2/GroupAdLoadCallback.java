/*
 * Keeps the group chat screen's interstitialAd field in step with ad loading: it stores the loaded
 * ad on success and sets the field to null on failure. A null field means no ad is ready.
 */
package app.callbacks2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class GroupAdLoadCallback extends InterstitialAdLoadCallback {
    public final GroupChatActivity groupChatActivity;

    public GroupAdLoadCallback(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        groupChatActivity.interstitialAd = (InterstitialAd) ad;
        Log.i("TAG", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        // Clearing on failure also drops any ad stored by an earlier successful load.
        groupChatActivity.interstitialAd = null;
    }
}
