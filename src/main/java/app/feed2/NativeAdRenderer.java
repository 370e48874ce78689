/*
 * Builds the view for a native ad once it has loaded and puts it into a post row's ad slot. It
 * inflates the ad layout, has helper classes register and bind the asset views, then shows or
 * hides each optional asset according to whether the ad supplies it. After the ad is attached, the
 * view replaces whatever the holder's ad container held, and the ad is destroyed at once if the
 * host activity has been destroyed meanwhile.
 */
package app.feed2;

import android.os.Build;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class NativeAdRenderer implements NativeAd.OnNativeAdLoadedListener {

    public final PostAdapter2.PostViewHolder owner;

    public NativeAdRenderer(PostAdapter2.PostViewHolder postViewHolder) {
        this.owner = postViewHolder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        NativeAdView adView = (NativeAdView) owner.outer.activity.getLayoutInflater()
                .inflate(R.layout.layout_native_ad_post, null);

        NativeAdViewRegistrar.registerViews(adView,
                (MediaView) adView.findViewById(R.id.ad_media),
                R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        NativeAdViewBinder.bindSecondaryViews(adView,
                R.id.ad_app_icon, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store);
        // Whether the body is shown hinges on what this chained helper call returns: null hides
        // the body view, anything else gets the ad's body text.
        if (NativeAdMediaBinder.bindMediaContent(nativeAd, NativeAdHeadlineBinder.bindAdvertiser(nativeAd,
                (TextView) NativeAdViewBinder2.bindAdvertiser(adView, R.id.ad_advertiser), adView)) == null) {
            // Visibility 4 is View.INVISIBLE, which keeps the view's space; the icon below uses 8,
            // View.GONE, which collapses it.
            adView.getBodyView().setVisibility(4);
        }

        else {
            ((TextView) NativeAdBodyBinder.bindBody(adView, 0))
                    .setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            ((Button) CallToActionHelper.setCallToActionVisibility(adView, 0))
                    .setText(nativeAd.getCallToAction());
        }
        NativeAd myNativeAd = nativeAd;
        if (myNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(8);
        }

        else {
            ImageView imageView = (ImageView) adView.getIconView();
            NativeAdIconBinder.bindIcon(imageView, myNativeAd.getIcon().getDrawable(), adView, 0);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(4);
        }

        else {
            ((TextView) PriceHelper
                    .setPriceVisibility(adView, 0))
                    .setText(nativeAd
                            .getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(4);

        }

        else {
            ((TextView) StoreHelper.setStoreVisibility(adView, 0))
                    .setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(4);

        }
        else {
            RatingBar ratingBar = (RatingBar) adView.getStarRatingView();
            NativeAdRatingBinder.bindRating(nativeAd, ratingBar, adView, 0);

        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(4);

        }
        else {
            TextView advertiser = (TextView) adView.getAdvertiserView();
            NativeAdHeadlineBinder2.bindHeadline(nativeAd, advertiser, adView, 0);
        }
        // Links the ad to the view whose asset views were registered and filled above.
        adView.setNativeAd(nativeAd);

        PostAdapter2.PostViewHolder obj = owner;
        FrameLayout frameLayout = obj.adLayout;
        // Clearing first keeps a recycled holder from stacking this ad on top of one added in an
        // earlier bind.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

        // The ad is destroyed after being added when the activity is already gone;
        // Activity.isDestroyed exists from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= 17 && owner.outer.activity.isDestroyed()) {
            nativeAd.destroy();
        }

    }
}
