package waec;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WEAC_TIMETABLE_Activity;

/**
 * Hands the loaded interstitial to WEAC_TIMETABLE_Activity, which shows it on back; after a failed load the
 * activity holds none.
 */
public class WaecInterstitialLoadListener extends InterstitialAdLoadCallback {

    public final WEAC_TIMETABLE_Activity activity;

    public WaecInterstitialLoadListener(WEAC_TIMETABLE_Activity activity) {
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
