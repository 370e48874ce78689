package app.feed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class StoreHelper {
    /**
     * Applies visibility i to the ad's store view and returns that same view.
     */
    public static View setStoreVisibility(NativeAdView nativeAdView, int i) {
        nativeAdView.getStoreView().setVisibility(i);
        return nativeAdView.getStoreView();
    }
}
