/*
 * Registers the icon, price, star-rating and store subviews of an inflated native ad layout with
 * the NativeAdView, so the ads SDK can map those assets to them.
 */
package app.feed;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Resolves the secondary asset subviews and hands them to NativeAdView's setters. */
public final class NativeAdViewBinder {

    public static void bindSecondaryViews(NativeAdView adView,
                                          int ad_app_icon,
                                          int ad_price,
                                          int ad_stars,
                                          int ad_store) {
        // findViewById searches only the ad view's own hierarchy, so each id must exist in the
        // inflated layout or the setter gets null; NativeAdLoadedListener calls this before
        // setNativeAd.
        adView.setIconView(adView.findViewById(ad_app_icon));
        adView.setPriceView(adView.findViewById(ad_price));
        adView.setStarRatingView(adView.findViewById(ad_stars));
        adView.setStoreView(adView.findViewById(ad_store));
    }
}
