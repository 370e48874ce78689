package app.feed2;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.feed.BodyViewHelper;
import app.feed.CallToActionHelper;
import app.feed.NativeAdAdvertiserBinder;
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

import k5.ky;

import l4.NativeAd;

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
        NativeAdMediaBinder.registerMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media),
                R.id.ad_headline,
                R.id.ad_body,
                R.id.ad_call_to_action);
        // Register the icon, price, rating and store views
        NativeAdViewRegistrar.registerSecondaryViews(adView,
                R.id.ad_app_icon,
                R.id.ad_price,
                R.id.ad_stars,
                R.id.ad_store);

        // If there's no body, just set the visibility of the body to INVISIBLE.
        if (NativeAdBodyBinder.getBody(nativeAd, NativeAdHeadlineBinder.bindHeadline(nativeAd,
                (TextView) NativeAdViewBinder.registerAdvertiserView(adView, R.id.ad_advertiser), adView)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) BodyViewHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.c());
        }

        // If there's no call to action, just set the visibility of the button to INVISIBLE.
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) CallToActionHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.d());
        }

        // Set the icon only if there's an app icon.
        ky adImpl = (ky) nativeAd;
        if (adImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdIconBinder.bindIcon((ImageView) adView.getIconView(), adImpl.c.b, adView, View.VISIBLE);
        }

        // If there's no price, just set the visibility of the price view to INVISIBLE.
        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) PriceHelper.showPriceView(adView, View.VISIBLE)).setText(nativeAd.g());
        }

        // If there's no store, just set the visibility of the store view to INVISIBLE.
        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StoreHelper.showStoreView(adView, View.VISIBLE)).setText(nativeAd.i());
        }

        // If there's no star rating, just set the visibility of the rating to INVISIBLE.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdRatingBinder.bindRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }

        // If there's no advertiser name, just set the visibility of the name to INVISIBLE.
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdAdvertiserBinder.bindAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        // Ensure that the parent view doesn't already contain an ad view.
        holder.adLayout.removeAllViews();

        // Place the AdView into the parent.
        holder.adLayout.addView(adView);
        if (Build.VERSION.SDK_INT >= 17 && holder.adapter.activity.isDestroyed()) {
            nativeAd.a();
        }

    }
}
