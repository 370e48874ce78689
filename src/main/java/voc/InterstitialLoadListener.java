package voc;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocCore;

/**
 * Hands the loaded interstitial to VocCore, which shows it on back; after a failed load the
 * activity holds none.
 */
public class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final VocCore activity;

    public InterstitialLoadListener(VocCore activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }
}
