// Stand-in for Google's ad listener, with the two methods that the list screens override:
// onAdFailedToLoad(int) on a failed load, onAdLoaded() on a loaded one.
package com.google.android.gms.ads;

/**
 * Two empty callbacks only; the SDK's listener also has open, close, click and impression
 * callbacks.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
