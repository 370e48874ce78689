package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

import z3.a_2;
import z3.j_2;

public class AdFullScreenCallback extends j_2 {
    public final PdfFavoriteAdLoadCallback owner;

    public AdFullScreenCallback(PdfFavoriteAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Log.d("--->AdMob", "Ad was dismissed.");
        PdfDetailFavoriteActivity.loadRewardedAd(owner.activity);
    }

    @Override
    public void b(a_2 adShowError) {
        Log.d("--->AdMob", "Ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("--->AdMob", "Ad was shown.");
        owner.activity.rewardedAd = null;
    }
}
