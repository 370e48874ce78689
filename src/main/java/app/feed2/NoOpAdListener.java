package app.feed2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad events of a forum ad row; a failed load leaves the row empty and is not reported.
 */
public class NoOpAdListener extends AdListener {
    public NoOpAdListener(PostAdapter.PostHolder holder) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
