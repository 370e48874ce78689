package app.feed;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import gh.sammie.ghsyllabusapp.R;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final RequestsAdapter.RequestViewHolder holder;

    public NativeAdLoadedListener(RequestsAdapter.RequestViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) holder.owner.activity.getLayoutInflater().inflate(R.layout.layout_native_ad_post, null);
        final int VISIBLE = 0;
        NativeAdViewRegistrar.registerViews(adView, (MediaView) adView.findViewById(R.id.ad_media),
                R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        NativeAdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);

        // Set the ad body view and body text.
        MediaView mediaView = NativeAdHeadlineBinder.bindAdvertiser(nativeAd,
                        (TextView) NativeAdViewBinder2.bindAdvertiser(adView, R.id.ad_advertiser),
                        adView);
        if (NativeAdMediaBinder.bindMediaContent(nativeAd, mediaView) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdBodyBinder.bindBody(adView, VISIBLE)).setText(nativeAd.getBody());
        }
        // Set the ad call to action button and text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) CallToActionHelper.setCallToActionVisibility(adView, VISIBLE)).setText(nativeAd.getCallToAction());
        }
        // Set the app icon. Hide the view if there are no assets.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdIconBinder.bindIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        // Set the price of the app. Hide the view if the price is not present.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) PriceHelper.setPriceVisibility(adView, VISIBLE)).setText(nativeAd.getPrice());
        }
        // Set the store of the app if it is present. Hide the view if there are no assets.
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StoreHelper.setStoreVisibility(adView, VISIBLE)).setText(nativeAd.getStore());
        }
        // Set the star rating of the app if present. Hide the view if there are no assets.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdRatingBinder.bindRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, VISIBLE);
        }
        // Set the advertiser. Hide the view if there are no assets.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdHeadlineBinder2.bindHeadline(nativeAd, (TextView) adView.getAdvertiserView(), adView, VISIBLE);

        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);

        // If this callback was called after the Activity was destroyed,
        // immediately destroy the newly loaded ad so it is not leaked.
        if (Build.VERSION.SDK_INT >= 17) {
            if (holder.owner.activity.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
        }
    }
}
