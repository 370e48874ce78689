/*
 * An ad listener that ignores the holder it is given and drops load failures without any action.
 */
package app.feed2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class DefaultResultCallback extends AdListener {
    public DefaultResultCallback(PostAdapter2.PostViewHolder postViewHolder) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
