/*
 * Fills a small native ad layout from a loaded native ad and places it in a notification row. When
 * an ad arrives, the layout is inflated from the holder's activity, its asset views are registered
 * and bound through the app.feed helpers, and each optional asset is shown with its text or hidden
 * when the ad lacks it. The finished view then replaces whatever the row's ad container held. The
 * holder must already reference its adapter, that adapter's activity and an adLayout container.
 */
package app.feed2;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import gh.sammie.ghsyllabusapp.R;


import app.feed.CallToActionHelper;
import app.feed.NativeAdBodyBinder;
import app.feed.NativeAdHeadlineBinder;
import app.feed.NativeAdHeadlineBinder2;
import app.feed.NativeAdIconBinder;
import app.feed.NativeAdMediaBinder;
import app.feed.NativeAdRatingBinder;
import app.feed.NativeAdViewBinder;
import app.feed.NativeAdViewBinder2;
import app.feed.NativeAdViewRegistrar;
import app.feed.PriceHelper;
import app.feed.StoreHelper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Row whose adLayout receives the ad view; its adapter also supplies the activity used for
     * inflating and for the destroyed check.
     */
    public final NotificationAdapter.NotificationHolder holder;

    public AdLoadedCallback(NotificationAdapter.NotificationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // Inflated with no parent, so the root's layout params are not applied here; the view is
        // attached later by addView on the row container.
        NativeAdView adView = (NativeAdView) holder.adapter.activity.getLayoutInflater().inflate(R.layout.layout_native_ad_small, null);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Registration has to come first, because the getXxxView() calls below return whatever
        // views the helpers assigned to the NativeAdView.
        NativeAdViewRegistrar.registerViews(
                adView,
                mediaView,
                R.id.ad_headline,
                R.id.ad_body,
                R.id.ad_call_to_action
        );
        NativeAdViewBinder.bindSecondaryViews(adView,
                R.id.ad_app_icon,
                R.id.ad_price,
                R.id.ad_stars,
                R.id.ad_store);

        //need to bind all, body, advertiser, price, store, etc
        TextView signSponsored = (TextView) NativeAdViewBinder2.bindAdvertiser(adView, R.id.ad_advertiser);
        // The body's visibility depends on what the media binder returns, not on getBody(); a null
        // result hides the body view, and any other result shows it with the ad's body text.
        if (NativeAdMediaBinder.bindMediaContent(unifiedNativeAd,
                NativeAdHeadlineBinder.bindAdvertiser(unifiedNativeAd, signSponsored, adView)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            TextView body = (TextView) NativeAdBodyBinder.bindBody(adView, View.VISIBLE);
            body.setText(unifiedNativeAd.getBody());
        }

        // Each optional asset follows one pattern: a null value hides the view, otherwise a helper
        // makes it visible and the text is set on the returned view.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            Button button = (Button) CallToActionHelper.setCallToActionVisibility(adView, View.VISIBLE);
            button.setText(unifiedNativeAd.getCallToAction());
        }
        NativeAd andAd = unifiedNativeAd;
        if (andAd.getIcon() == null) {
            // The icon uses GONE, which frees its layout space; the other missing assets use
            // INVISIBLE, which keeps their space so the layout does not shift.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdIconBinder.bindIcon((ImageView) adView.getIconView(), andAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }

        //if price is null, hide it, else show it and add data
        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView priceView = (TextView) PriceHelper.setPriceVisibility(adView, View.VISIBLE);
            priceView.setText(unifiedNativeAd.getPrice());
        }

        //if store is null, hide it, else show it and add data
        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView storeView = (TextView) StoreHelper.setStoreVisibility(adView, View.VISIBLE);
            storeView.setText(unifiedNativeAd.getStore());
        }

        //if rating is null, hide it, else show it and add data
        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdRatingBinder.bindRating(unifiedNativeAd, ((RatingBar) adView.getStarRatingView()), adView, View.VISIBLE);
        }

        //if advertiser is null, hide it, else show it and add data
        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            // The advertiser text goes through a helper named bindHeadline but targets the
            // advertiser view.
            NativeAdHeadlineBinder2.bindHeadline(unifiedNativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(unifiedNativeAd);

        // Clearing first leaves a reused row showing only this ad, not one left from an earlier
        // bind.
        holder.adLayout.removeAllViews();
        holder.adLayout.addView(adView);

        // Call destroy() on the native ad since the activity it was loaded for is being destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && holder.adapter.activity.isDestroyed()) {
            // isDestroyed() exists only from API 17, hence the version check; the ad is destroyed
            // after it has been attached to the row.
            unifiedNativeAd.destroy();
        }
    }
}
