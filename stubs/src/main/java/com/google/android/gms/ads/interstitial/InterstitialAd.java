// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): an interstitial that loads at once (callback on the main looper) and, when shown, is dismissed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = new InterstitialAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    /** Nothing is drawn: the ad counts as shown and closed at once. */
    public void show(Activity activity) {
    }
}
