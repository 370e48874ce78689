package app.feed;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

/** Sets the given text view to the ad's e() text and returns the ad view's MediaView. */
public final class NativeAdHeadlineBinder {

    public static MediaView bindAdvertiser(NativeAd nativeAd,
                                           TextView advertiserView,
                                           NativeAdView adView) {
        advertiserView.setText(nativeAd.getHeadline());
        return adView.getMediaView();
    }
}
