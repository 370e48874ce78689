/*
 * Puts the ad's advertiser text into the given TextView and sets the ad view's advertiser view to
 * the given visibility. The advertiser view must already be assigned.
 */
package app.feed;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHeadlineBinder2 {
    public static void bindHeadline(NativeAd nativeAd, TextView textView, NativeAdView nativeAdView, int i) {
        textView.setText(nativeAd.getAdvertiser());
        nativeAdView.getAdvertiserView().setVisibility(i);
    }
}
