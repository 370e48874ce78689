package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;

import h4.a_2;
import h4.b_2;
import z3.k_2;

public class DashboardAdListener extends b_2 {
    public final DashBoardBookStoreUserActivity activity;

    public DashboardAdListener(DashBoardBookStoreUserActivity owner) {
        this.activity = owner;
    }

    @Override
    public void a(k_2 loadAdError) {
        Log.i("==> MyDownloadsActivity", loadAdError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (a_2) ad;
        Log.i("==> MyDownloadsActivity", "onAdLoaded");
    }
}
