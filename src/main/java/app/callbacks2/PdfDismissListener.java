/*
 * Starts the first rewarded-ad load for the PDF detail screen once the ads SDK reports that
 * initialization is complete, ignoring the status. Later loads follow each ad dismissal.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class PdfDismissListener implements OnInitializationCompleteListener {

    public final PdfDetailFavoriteActivity activity;

    public PdfDismissListener(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus resultEvent) {
        PdfDetailFavoriteActivity.loadRewardedAd(activity);
    }
}
