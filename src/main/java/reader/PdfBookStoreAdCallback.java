/*
 * Receives the result of an interstitial ad load for the book-store PDF screen. It stores the
 * loaded ad in the activity's interstitialAd field, or logs the error and nulls that field when
 * loading fails.
 */
package reader;

import android.util.Log;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

public class PdfBookStoreAdCallback extends InterstitialAdLoadCallback
{

    public final PdfBookStoreViewActivity activity;

    public PdfBookStoreAdCallback(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        this.activity = pdfBookStoreViewActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        int i = PdfBookStoreViewActivity.defaultPage;
        Log.i("PDF_VIEW_TAG", adError.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd obj)
    {
        activity.interstitialAd = (InterstitialAd)obj;
        int i = PdfBookStoreViewActivity.defaultPage;
        Log.i("PDF_VIEW_TAG", "onAdLoaded");
    }
}
