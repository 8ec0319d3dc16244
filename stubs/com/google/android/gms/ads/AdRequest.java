package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' ad request. There is no ad server: every load answers "no fill"
 * on the main thread, unless a test sets fillForTests, which makes loads deliver a plain ad.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean fillForTests = false;

    /** Answers a load as a server would: later, on the main thread. */
    public static void answer(Runnable filled, AdLoadFailure failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fillForTests) {
                filled.run();
            } else {
                failed.onFailed(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public interface AdLoadFailure {
        void onFailed(LoadAdError error);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
