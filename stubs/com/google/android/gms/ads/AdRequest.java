// Stand-in for Google's ad request; there is no ad server here to send it to.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Returns an empty request; the SDK's builder also takes targeting such as keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
