package app.feed;

import android.widget.RatingBar;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdRatingBinder {
    /**
     * Sets the ad's star rating, then applies visibility i to the star rating view.
     */
    public static void bindRating(l4.b_2 nativeAd, RatingBar ratingBar, NativeAdView nativeAdView, int i) {
        ratingBar.setRating(nativeAd.h().floatValue());
        nativeAdView.getStarRatingView().setVisibility(i);
    }
}
