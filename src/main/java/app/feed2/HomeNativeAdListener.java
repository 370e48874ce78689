/*
 * Builds a small native ad view when an ad loads and places it into a GroupsAdapter row's ad
 * container. It inflates the ad layout and registers the asset views through helper binders. Then,
 * for each optional asset, it either hides that asset's view or fills it from the ad. The view is
 * tied to the ad with setNativeAd before being shown, and the ad is destroyed at once if the
 * hosting activity is already gone.
 */
package app.feed2;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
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

public class HomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    public final GroupsAdapter.GroupViewHolder holder;

    public HomeNativeAdListener(GroupsAdapter.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // Inflated with no parent because it is added to the container by hand below.
        NativeAdView adView = (NativeAdView) holder.adapter.activity.getLayoutInflater()
                .inflate(R.layout.layout_native_ad_small, null);

         MediaView mediaView = adView.findViewById(R.id.ad_media);

        NativeAdViewRegistrar.registerViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        NativeAdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);

        // The nested helpers bind the advertiser view and the media content; when that chain
        // returns null the body is hidden, otherwise the body text is filled.
        if (NativeAdMediaBinder.bindMediaContent(nativeAd,
                NativeAdHeadlineBinder.bindAdvertiser(nativeAd,
                        (TextView) NativeAdViewBinder2.bindAdvertiser(adView, R.id.ad_advertiser), adView)) == null) {
            // INVISIBLE keeps a missing asset's space so the layout doesn't shift; the icon below
            // uses GONE and gives its space up.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdBodyBinder.bindBody(adView, 0)).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) CallToActionHelper.setCallToActionVisibility(adView, 0)).setText(nativeAd.getCallToAction());
        }

        /*icon*/
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdIconBinder.bindIcon(((ImageView) adView.getIconView()), nativeAd.getIcon().getDrawable(), adView, 0);
        }


        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) PriceHelper.setPriceVisibility(adView, 0))
                    .setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StoreHelper.setStoreVisibility(adView, 0))
                    .setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdRatingBinder.bindRating(nativeAd, ((RatingBar) adView.getStarRatingView()), adView, 0);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdHeadlineBinder2.bindHeadline(nativeAd, ((TextView) adView.getAdvertiserView()), adView, 0);
        }

        // Ties the ad object to this view; it comes after all assets are bound so the SDK sees the
        // final views.
        adView.setNativeAd(nativeAd);
        // Drops any ad a recycled holder showed before, so each container holds one ad.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);

        // isDestroyed exists from API 17, hence the version check; on older versions the ad is
        // kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                holder.adapter.activity.isDestroyed()) {
            // Releases an ad that finished loading after its activity was destroyed.
            nativeAd.destroy();
        }

    }
}
