/*
 * Logs an ad's load-failure message under the "AdapterAnnouncementList" tag; the view holder
 * passed in is not kept, so nothing in the row changes.
 */
package app.feed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AnnouncementAdListener extends AdListener {

    public AnnouncementAdListener(RequestsAdapter.RequestViewHolder requestViewHolder) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError i) {
        Log.e("AdapterAnnouncementList", new StringBuilder("onAdFailedToLoad: ").append(i.getMessage()).toString());

    }
}
