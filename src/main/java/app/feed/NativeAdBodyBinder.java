/*
 * Sets the native ad's body view to the given visibility and returns that same view for further
 * setup.
 */
package app.feed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBodyBinder {
    public static View bindBody(NativeAdView nativeAdView, int i) {
        nativeAdView.getBodyView().setVisibility(i);
        return nativeAdView.getBodyView();
    }
}
