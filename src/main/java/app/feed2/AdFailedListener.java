package app.feed2;

import android.util.Log;

public class AdFailedListener extends z3.b_2 {

    /**
     * The holder is accepted but not stored. A failure is only logged.
     */
    public AdFailedListener(NotificationAdapter.NotificationHolder holder) {
    }

    @Override
    public void c(z3.k_2 loadAdError) {
        // Handle the failure by logging
        Log.e("==>ADAPTER_NOTIFICATION", "onAdFailedToLoad: " + loadAdError.b);
    }
}
