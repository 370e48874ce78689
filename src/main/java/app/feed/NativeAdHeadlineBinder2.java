package app.feed;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHeadlineBinder2 {
    /**
     * Sets the headline text, then applies visibility i to the advertiser view.
     */
    public static void bindHeadline(l4.b_2 nativeAd, TextView textView, NativeAdView nativeAdView, int i) {
        textView.setText(nativeAd.b());
        nativeAdView.getAdvertiserView().setVisibility(i);
    }
}
