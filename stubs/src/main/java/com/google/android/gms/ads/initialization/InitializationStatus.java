// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the status MobileAds.initialize reports; the app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
