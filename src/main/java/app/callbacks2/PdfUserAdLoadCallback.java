/*
 * Receives the rewarded-ad load result for the PDF user detail screen. A loaded ad is kept on the
 * activity with PdfUserAdCallback attached, and that callback loads a new ad after dismissal. A
 * failed load logs the error and sets the field to null.
 */
package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfUserAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final PdfDetailUserActivity activity;

    public PdfUserAdLoadCallback(PdfDetailUserActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd interstitialAd) {
        Log.d("--->AdMob", "Ad is Loaded");
        activity.rewardedAd = interstitialAd;
        activity.rewardedAd.setFullScreenContentCallback(new PdfUserAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        Log.d("--->AdMob", loadAdError.getMessage());
        activity.rewardedAd = null;
        Log.d("--->AdMob", "onAdFailedToLoad");
    }
}
