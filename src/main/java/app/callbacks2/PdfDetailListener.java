package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfDetailListener implements d4.c_2 {
    public final PdfDetailUserActivity activity;

    public PdfDetailListener(PdfDetailUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d4.b_2 rewardItem) {
        PdfDetailUserActivity.loadRewardedAd(activity);
    }
}
