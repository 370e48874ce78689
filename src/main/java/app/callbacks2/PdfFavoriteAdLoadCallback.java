package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

public class PdfFavoriteAdLoadCallback extends n4.b_2 {

    public final PdfDetailFavoriteActivity activity;

    public PdfFavoriteAdLoadCallback(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(n4.a_2 interstitialAd) {
        Log.d("--->AdMob", "Ad is Loaded");
        // Keeps the loaded ad on the activity and attaches AdFullScreenCallback to it; a failed
        // load resets the field to null.
        activity.rewardedAd = interstitialAd;
        activity.rewardedAd.b(new AdFullScreenCallback(this));
    }

    @Override
    public void a(z3.k_2 loadAdError) {
        Log.d("--->AdMob", loadAdError.b);
        activity.rewardedAd = null;
        Log.d("--->AdMob", "onAdFailedToLoad");
    }
}
