package app.feed;

import com.google.android.gms.ads.nativead.MediaView;

/** Attaches the media content and returns the body text. */
public final class NativeAdMediaBinder {

    public static String bindMediaContent(l4.b_2 nativeAd, MediaView mediaView) {
        mediaView.setMediaContent(nativeAd.f());
        return nativeAd.c();
    }
}
