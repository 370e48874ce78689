// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): an ad request; it carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
