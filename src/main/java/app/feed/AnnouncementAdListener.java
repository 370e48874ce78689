package app.feed;

import android.util.Log;

public class AnnouncementAdListener extends z3.b_2 {

    public AnnouncementAdListener(RequestsAdapter.RequestViewHolder requestViewHolder) {
    }

    @Override
    public void c(z3.k_2 i) {
        Log.e("AdapterAnnouncementList", android.support.v4.media.a_2.a("onAdFailedToLoad: ").append(i.b).toString());

    }
}
