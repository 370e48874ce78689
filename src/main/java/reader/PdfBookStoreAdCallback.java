package reader;

import android.util.Log;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import h4.a_2;
import h4.b_2;

import z3.k_2;

public class PdfBookStoreAdCallback extends b_2
{

    public final PdfBookStoreViewActivity activity;

    public PdfBookStoreAdCallback(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        this.activity = pdfBookStoreViewActivity;
    }

    @Override
    public void a(k_2 adError)
    {
        int i = PdfBookStoreViewActivity.initMarker;
        Log.i("PDF_VIEW_TAG", adError.b);
        // After a failed load the activity holds no ad reference until a later load succeeds.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj)
    {
        // The cast throws ClassCastException if the loaded object has another type.
        activity.interstitialAd = (a_2)obj;
        int i = PdfBookStoreViewActivity.initMarker;
        Log.i("PDF_VIEW_TAG", "onAdLoaded");
    }
}
