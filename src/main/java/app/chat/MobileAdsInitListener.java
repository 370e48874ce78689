package app.chat;

import android.util.Log;

/**
 * A single shared instance, since the callback keeps no state; it only logs and ignores the
 * status.
 */
public final class MobileAdsInitListener implements d4.c_2 {
    public static final MobileAdsInitListener INSTANCE = new MobileAdsInitListener();

    @Override
    public final void a(d4.b_2 status) {
        Log.d("TAG", "MobileAds inits started home: ");
    }
}
