// Stand-in for Google's banner view. There is no ad server here: every load fails, and the failure
// reaches the listener later on the main thread, as a network error would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A plain View here with nothing drawn; the SDK's AdView is a ViewGroup that holds the rendered
 * ad.
 */
public class AdView extends View {

    /** The error code that a load without a network reports. */
    private static final int NETWORK_ERROR = 2;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Without an ad server the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Without an ad server the size is not used. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Frees the banner when its screen is destroyed: a load still pending reaches no listener. */
    public void destroy() {
        // Only drops the listener; the SDK's destroy also frees the banner's loaded ad and its
        // resources.
        adListener = null;
    }

    public void loadAd(AdRequest adRequest) {
        // Never contacts a server and never calls onAdLoaded: every load fails on a later
        // main-looper turn, while the SDK's load may succeed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(NETWORK_ERROR);
                }
            }
        });
    }
}
