package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

import d4.b_2;
import d4.c_2;

public class PdfDismissListener implements c_2 {

    public final PdfDetailFavoriteActivity activity;

    public PdfDismissListener(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 resultEvent) {
        PdfDetailFavoriteActivity.loadRewardedAd(activity);
    }
}
