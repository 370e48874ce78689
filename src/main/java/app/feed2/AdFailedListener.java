/*
 * Handles a failed native ad load only by writing the error message to the error log under a fixed
 * tag; no view is changed.
 */
package app.feed2;

import android.util.Log;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdFailedListener extends AdListener {

    public AdFailedListener(NotificationAdapter.NotificationHolder holder) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the failure by logging
        Log.e("==>ADAPTER_NOTIFICATION", "onAdFailedToLoad: " + loadAdError.getMessage());
    }
}
