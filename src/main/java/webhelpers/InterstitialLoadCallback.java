package webhelpers;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gh.sammie.ghsyllabusapp.WebViews.WebViewActivity;

/**
 * Hands the loaded interstitial to WebViewActivity, which shows it on back; after a failed load the
 * activity holds none.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final WebViewActivity activity;

    public InterstitialLoadCallback(WebViewActivity activity) {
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
