package reader;

import android.util.Log;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import h4.a_2;
import h4.b_2;

import z3.k_2;

public class CurriculumAdCallback extends b_2
{
    public final CurriculumReaderActivity activity;

    public CurriculumAdCallback(CurriculumReaderActivity curriculumReaderActivity)
    {
        this.activity = curriculumReaderActivity;
    }

    @Override
    public void a(k_2 adError)
    {
        int i = CurriculumReaderActivity.initMarker;
        Log.i("CurriculumReaderActivity", adError.b);
        // After a failed load the activity holds no ad reference until a later load succeeds.
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj)
    {
        // The cast throws ClassCastException if the loaded object has another type.
        this.activity.interstitialAd = (a_2)obj;
        int i = CurriculumReaderActivity.initMarker;
        Log.i("CurriculumReaderActivity", "onAdLoaded");
    }
}
