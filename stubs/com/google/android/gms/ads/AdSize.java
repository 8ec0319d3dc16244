package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' banner size: the given width in dp, a banner's 50 dp high. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
