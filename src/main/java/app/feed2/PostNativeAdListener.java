/*
 * Builds a post-style native ad view when an ad loads and places it into a PostAdapter row's ad
 * layout. It registers the asset views through helper binders, then, for each optional asset,
 * either hides that asset's view or fills it from the ad's data. It follows the same flow as the
 * group-row ad listener but uses a different layout and container. The ad is attached with
 * setNativeAd before display and destroyed right away if the activity has already been destroyed.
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

public class PostNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    public final PostAdapter.PostHolder holder;

    public PostNativeAdListener(PostAdapter.PostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // No parent is given at inflation because the view is added to the holder's layout
        // manually at the end.
        NativeAdView adView = (NativeAdView) holder.adapter.activity.getLayoutInflater()
                .inflate(R.layout.layout_native_ad_post, null);

        /*media*/
        MediaView mediaView = adView.findViewById(R.id.ad_media);


        /*managing secondary content views*/
        NativeAdViewRegistrar.registerViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        NativeAdViewBinder.bindSecondaryViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);


        // The chained helpers bind the advertiser view and media content; a null result from that
        // chain hides the body, anything else fills it with the ad's body text.
        if (NativeAdMediaBinder.bindMediaContent(nativeAd,
                NativeAdHeadlineBinder.bindAdvertiser(nativeAd,
                        (TextView) NativeAdViewBinder2.bindAdvertiser(adView, R.id.ad_advertiser), adView)) == null) {
            // INVISIBLE keeps the slot's space; GONE for the icon below collapses it instead.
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

        // Connects the ad to the view once every asset is bound, so the SDK works with the
        // finished view.
        adView.setNativeAd(nativeAd);
        // Removes the ad a recycled holder showed earlier, leaving one ad per layout.
        holder.adLayout.removeAllViews();
        holder.adLayout.addView(adView);

        // Activity.isDestroyed needs API 17, so older devices skip this check and keep the ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                holder.adapter.activity.isDestroyed()) {
            // Frees an ad whose load completed after the activity ended.
            nativeAd.destroy();
        }

    }
}
