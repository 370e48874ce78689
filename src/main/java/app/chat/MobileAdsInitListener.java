/*
 * Singleton callback for the mobile ads SDK's initialization; when that completes it only writes a
 * debug log line and reads nothing from the status.
 */
package app.chat;

import android.util.Log;

public final class MobileAdsInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final MobileAdsInitListener INSTANCE = new MobileAdsInitListener();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
        Log.d("TAG", "MobileAds inits started home: ");
    }
}
