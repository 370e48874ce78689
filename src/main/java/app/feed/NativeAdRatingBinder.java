/*
 * Shows the ad's star rating in the given RatingBar and sets the star rating view's visibility.
 * The rating must be non-null, since floatValue on a null Double throws.
 */
package app.feed;

import android.widget.RatingBar;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdRatingBinder {
    public static void bindRating(NativeAd nativeAd, RatingBar ratingBar, NativeAdView nativeAdView, int i) {
        ratingBar.setRating(nativeAd.getStarRating().floatValue());
        nativeAdView.getStarRatingView().setVisibility(i);
    }
}
