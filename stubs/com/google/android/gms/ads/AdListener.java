// Stand-in for Google's ad listener, under the method names that the list screens override:
// onAdFailedToLoad(int) on a failed load, k() on a loaded one.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void k() {
    }
}
