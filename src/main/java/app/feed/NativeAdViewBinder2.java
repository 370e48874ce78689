/*
 * Registers the child view with the given id as the ad's advertiser view, then returns the ad's
 * headline view, not the advertiser view.
 */
package app.feed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewBinder2 {
    public static View bindAdvertiser(NativeAdView nativeAdView, int i) {
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(i));
        return nativeAdView.getHeadlineView();
    }
}
