package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfUserAdCallback extends z3.j_2 {

    public final PdfUserAdLoadCallback owner;

    public PdfUserAdCallback(PdfUserAdLoadCallback owner) {
        this.owner = owner;
    }


    @Override
    public void c() {
        Log.d("--->AdMob", "Ad was shown.");
        // The ad reference is cleared once shown; a replacement is loaded only on dismissal, not
        // when showing fails.
        owner.activity.rewardedAd = null;
    }

    @Override
    public void a() {
        Log.d("--->AdMob", "Ad was dismissed.");
        PdfDetailUserActivity.loadRewardedAd(owner.activity);
    }

    @Override
    public void b(z3.a_2 adError) {
        Log.d("--->AdMob", "Ad failed to show.");
    }
}
