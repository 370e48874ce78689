/*
 * Load callback for a Mobile Ads interstitial that keeps ChatActivity's interstitialAd field
 * matched to the latest load: a loaded ad is stored there and a failed load clears it.
 */
package app.callbacks2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class ChatAdListener extends InterstitialAdLoadCallback {
    public final ChatActivity chatActivity;

    public ChatAdListener(ChatActivity chatActivity) {

        this.chatActivity = chatActivity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        // Setting null lets the activity tell by a null check that no ad is ready to show.
        chatActivity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        chatActivity.interstitialAd = (InterstitialAd) interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }


}
