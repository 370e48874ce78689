package app.syllabus.ui;

import android.util.Log;

import h4.a_2;
import h4.b_2;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic8Activity;

public class Basic8AdCallback extends b_2 {

    public final Basic8Activity activity;

    public Basic8AdCallback(Basic8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(z3.k_2 loadError) {
        Log.i("TAG", loadError.b);
        // After a failed load the activity holds no ad, even if an earlier load succeeded.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        a_2 interstitialAd = (a_2) obj;
        activity.interstitialAd = interstitialAd;
        Log.i("TAG","onAdLoaded");
    }
}
