/*
 * Writes the error message to the error log under a fixed tag whenever an ad fails to load; the
 * holder passed in is not kept.
 */
package app.feed2;

import android.util.Log;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// Logs ad loading failures
public class AdFailureLogger extends AdListener {
    public AdFailureLogger(AnnouncementAdapter.AnnouncementHolder holder) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("AdapterAnnouncementList", "onAdFailedToLoad: " + error.getMessage());
    }
}
