/*
 * Tracks a rewarded ad's full-screen lifecycle on the PDF user detail screen. When the ad is
 * shown, the activity's reference is cleared, since a rewarded ad is shown once. When it is
 * dismissed, a new ad is loaded. A failure to show is only logged, and the ad stays in place.
 */
package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfUserAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    public final PdfUserAdLoadCallback owner;

    public PdfUserAdCallback(PdfUserAdLoadCallback owner) {
        this.owner = owner;
    }


    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("--->AdMob", "Ad was shown.");
        owner.activity.rewardedAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("--->AdMob", "Ad was dismissed.");
        PdfDetailUserActivity.loadRewardedAd(owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.d("--->AdMob", "Ad failed to show.");
    }
}
