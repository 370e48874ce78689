package app.feed2;

import android.util.Log;

// Logs ad loading failures
public class AdFailureLogger extends z3.b_2 {
    public AdFailureLogger(AdapterAnnouncementList.AnnouncementHolder holder) {
    }

    @Override
    public void c(z3.k_2 error) {
        Log.e("AdapterAnnouncementList", "onAdFailedToLoad: " + error.b);
    }
}
