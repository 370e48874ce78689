/*
 * Receives the result of an interstitial ad load for the dashboard and stores it on the activity.
 * The field gets the loaded ad on success and null on failure.
 */
package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class DashboardAdListener extends InterstitialAdLoadCallback {
    public final DashBoardBookStoreUserActivity activity;

    public DashboardAdListener(DashBoardBookStoreUserActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("==> MyDownloadsActivity", loadAdError.getMessage());
        // Resetting to null on failure means no earlier ad remains in the field after a failed
        // reload.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = (InterstitialAd) ad;
        Log.i("==> MyDownloadsActivity", "onAdLoaded");
    }
}
