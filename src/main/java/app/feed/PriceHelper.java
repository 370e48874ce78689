package app.feed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class PriceHelper {
    /**
     * Applies visibility i to the ad's price view and returns that same view.
     */
    public static View setPriceVisibility(NativeAdView nativeAdView, int i) {
        nativeAdView.getPriceView().setVisibility(i);
        return nativeAdView.getPriceView();
    }
}
