package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' banner size; the stand-in banner shows nothing to size. */
public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
