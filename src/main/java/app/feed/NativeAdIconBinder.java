package app.feed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Sets the icon drawable and the visibility of the ad's icon view. */
public final class NativeAdIconBinder {

    public static void bindIcon(ImageView iconView, Drawable icon,
                                NativeAdView adView, int VISIBLE) {
        iconView.setImageDrawable(icon);
        adView.getIconView().setVisibility(VISIBLE);
    }
}
