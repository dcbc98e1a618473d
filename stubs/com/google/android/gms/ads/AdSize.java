// Stand-in for Google's banner size; without an ad server no size is used.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    /** The banner size for a screen that is widthDp wide. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
                                                                           int widthDp) {
        // Returns an empty size whatever widthDp is, unlike the SDK, which works out an adaptive
        // banner height from the width.
        return new AdSize();
    }
}
