// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): loads a native ad at once: a placeholder whose only asset is the headline "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Each loadAd call succeeds with a new placeholder ad posted to the main looper; the context, ad
 * unit id and request are ignored, unlike the SDK, which fetches an ad for that unit.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /** Hands the placeholder ad to the native ad listener on the main looper. */
    public void loadAd(AdRequest adRequest) {
        if (nativeAdListener == null) return;
        NativeAd ad = new NativeAd() {
            @Override
            public String getHeadline() {
                return "Ad";
            }

            @Override
            public String getBody() {
                return null;
            }

            @Override
            public String getCallToAction() {
                return null;
            }

            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public String getPrice() {
                return null;
            }

            @Override
            public String getStore() {
                return null;
            }

            @Override
            public Double getStarRating() {
                return null;
            }

            @Override
            public String getAdvertiser() {
                return null;
            }

            @Override
            public MediaContent getMediaContent() {
                return null;
            }

            @Override
            public void destroy() {
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> nativeAdListener.onNativeAdLoaded(ad));
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            nativeAdListener = onNativeAdLoadedListener;
            return this;
        }

        /** Loads never fail here, so the listener is not called. */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener);
        }
    }
}
