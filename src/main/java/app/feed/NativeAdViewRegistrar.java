/*
 * Registers the primary native ad views: the MediaView is supplied ready-made, while the headline,
 * body and call-to-action views are looked up by id inside the ad view.
 */
package app.feed;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Registers the media, headline, body and call-to-action views on the NativeAdView. */
public final class NativeAdViewRegistrar {

    public static void registerViews(NativeAdView adView,
                                     MediaView mediaView,
                                     int ad_headline,
                                     int ad_body,
                                     int ad_call_to_action) {
        // NativeAdLoadedListener later fetches these through getBodyView and getCallToActionView,
        // so they must be set before it fills in the ad.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(ad_headline));
        adView.setBodyView(adView.findViewById(ad_body));
        adView.setCallToActionView(adView.findViewById(ad_call_to_action));
    }
}
