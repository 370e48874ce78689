package app.feed2;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.feed.NativeAdViewBinder2;
import app.feed.CallToActionHelper;
import app.feed.NativeAdHeadlineBinder2;
import app.feed.NativeAdBodyBinder;
import app.feed.NativeAdHeadlineBinder;
import app.feed.NativeAdIconBinder;
import app.feed.NativeAdMediaBinder;
import app.feed.NativeAdRatingBinder;
import app.feed.NativeAdViewBinder;
import app.feed.NativeAdViewRegistrar;
import app.feed.PriceHelper;
import app.feed.StoreHelper;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import gh.sammie.ghsyllabusapp.R;


import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final AnnouncementAdapter.AnnouncementHolder holder;

    public NativeAdLoadedListener(AnnouncementAdapter.AnnouncementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) holder.adapter.activity.getLayoutInflater()
                .inflate(R.layout.layout_native_ad_post, null);

        // Register the media, headline, body and call to action views
        NativeAdViewRegistrar.registerViews(adView, (MediaView) adView.findViewById(R.id.ad_media),
                R.id.ad_headline,
                R.id.ad_body,
                R.id.ad_call_to_action);
        // Register the icon, price, rating and store views
        NativeAdViewBinder.bindSecondaryViews(adView,
                R.id.ad_app_icon,
                R.id.ad_price,
                R.id.ad_stars,
                R.id.ad_store);

        // If there's no body, just set the visibility of the body to INVISIBLE.
        if (NativeAdMediaBinder.bindMediaContent(nativeAd, NativeAdHeadlineBinder.bindAdvertiser(nativeAd,
                (TextView) NativeAdViewBinder2.bindAdvertiser(adView, R.id.ad_advertiser), adView)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdBodyBinder.bindBody(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        // If there's no call to action, just set the visibility of the button to INVISIBLE.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) CallToActionHelper.setCallToActionVisibility(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        // Set the icon only if there's an app icon.
        NativeAd adImpl = nativeAd;
        if (adImpl.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdIconBinder.bindIcon((ImageView) adView.getIconView(), adImpl.getIcon().getDrawable(), adView, View.VISIBLE);
        }

        // If there's no price, just set the visibility of the price view to INVISIBLE.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) PriceHelper.setPriceVisibility(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }

        // If there's no store, just set the visibility of the store view to INVISIBLE.
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StoreHelper.setStoreVisibility(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }

        // If there's no star rating, just set the visibility of the rating to INVISIBLE.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdRatingBinder.bindRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }

        // If there's no advertiser name, just set the visibility of the name to INVISIBLE.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdHeadlineBinder2.bindHeadline(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        // Ensure that the parent view doesn't already contain an ad view.
        holder.adLayout.removeAllViews();

        // Place the AdView into the parent.
        holder.adLayout.addView(adView);
        if (Build.VERSION.SDK_INT >= 17 && holder.adapter.activity.isDestroyed()) {
            nativeAd.destroy();
        }

    }
}
