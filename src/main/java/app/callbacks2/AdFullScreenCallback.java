/*
 * Handles the full-screen lifecycle of the rewarded ad on the PDF detail screen. It reaches the
 * activity through the owning load callback. Showing the ad clears the activity's stored ad, and
 * dismissing it requests the next one.
 */
package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdFullScreenCallback extends FullScreenContentCallback {
    public final PdfFavoriteAdLoadCallback owner;

    public AdFullScreenCallback(PdfFavoriteAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("--->AdMob", "Ad was dismissed.");
        PdfDetailFavoriteActivity.loadRewardedAd(owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adShowError) {
        Log.d("--->AdMob", "Ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("--->AdMob", "Ad was shown.");
        // Cleared as soon as the ad is on screen, so the stored reference no longer points at the
        // ad being shown; the next ad is requested only after dismissal calls loadRewardedAd.
        owner.activity.rewardedAd = null;
    }
}
