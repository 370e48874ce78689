/*
 * Interstitial ad load callback that stores the load result in Basic8Activity.interstitialAd. On
 * success it stores the loaded ad. On failure it logs the error message and sets the field to
 * null.
 */
package app.syllabus.ui;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic8Activity;

public class Basic8AdCallback extends InterstitialAdLoadCallback {

    public final Basic8Activity activity;

    public Basic8AdCallback(Basic8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadError) {
        Log.i("TAG", loadError.getMessage());
        // Clearing the field means a failed load never leaves an earlier ad in place for the
        // activity to show.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd obj) {
        // The cast changes nothing, because the parameter is already an InterstitialAd.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        activity.interstitialAd = interstitialAd;
        Log.i("TAG","onAdLoaded");
    }
}
