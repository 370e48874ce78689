package app.feed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class CallToActionHelper {
    /**
     * Applies visibility i to the ad's call-to-action view and returns that same view.
     */
    public static View setCallToActionVisibility(NativeAdView nativeAdView, int i) {
        nativeAdView.getCallToActionView().setVisibility(i);
        return nativeAdView.getCallToActionView();
    }
}
