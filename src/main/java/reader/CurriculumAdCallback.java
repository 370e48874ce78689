/*
 * Receives the result of an interstitial ad load for the curriculum reader screen. On success it
 * stores the ad in the activity's interstitialAd field; on failure it logs the error and sets the
 * field to null.
 */
package reader;

import android.util.Log;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

public class CurriculumAdCallback extends InterstitialAdLoadCallback
{
    public final CurriculumReaderActivity activity;

    public CurriculumAdCallback(CurriculumReaderActivity curriculumReaderActivity)
    {
        this.activity = curriculumReaderActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        int i = CurriculumReaderActivity.defaultPage;
        Log.i("CurriculumReaderActivity", adError.getMessage());
        // Clearing the field means it holds an ad only after a successful load.
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd obj)
    {
        this.activity.interstitialAd = (InterstitialAd)obj;
        int i = CurriculumReaderActivity.defaultPage;
        Log.i("CurriculumReaderActivity", "onAdLoaded");
    }
}
