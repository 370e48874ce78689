/*
 * Mobile Ads initialization callback that starts loading a rewarded ad for PdfDetailUserActivity,
 * so the load waits until the SDK has finished initializing.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfDetailListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public final PdfDetailUserActivity activity;

    public PdfDetailListener(PdfDetailUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus rewardItem) {
        PdfDetailUserActivity.loadRewardedAd(activity);
    }
}
