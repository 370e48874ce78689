package app.feed;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

/** Attaches the media content and returns the body text. */
public final class NativeAdMediaBinder {

    public static String bindMediaContent(NativeAd nativeAd, MediaView mediaView) {
        mediaView.setMediaContent(nativeAd.getMediaContent());
        return nativeAd.getBody();
    }
}
