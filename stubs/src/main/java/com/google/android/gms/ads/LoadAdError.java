// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): why an ad did not load (never happens here: loads succeed).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
