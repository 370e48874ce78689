// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): a native ad's media; the app only hands it on to MediaView.
package com.google.android.gms.ads;

public interface MediaContent {
}
