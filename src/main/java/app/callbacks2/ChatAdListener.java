package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class ChatAdListener extends h4.b_2 {
    public final ChatActivity chatActivity;

    public ChatAdListener(ChatActivity chatActivity) {

        this.chatActivity = chatActivity;
    }

    @Override
    public void a(z3.k_2 loadAdError) {
        Log.i("TAG", loadAdError.b);
        chatActivity.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd) {
        chatActivity.interstitialAd = (h4.a_2) interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }


}
