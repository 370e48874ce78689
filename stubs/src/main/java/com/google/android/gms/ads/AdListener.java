// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): banner and native ad events the app listens to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
