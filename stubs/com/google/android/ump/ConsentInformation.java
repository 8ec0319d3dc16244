package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform's consent information. There is no consent server: an
 * update answers through its failure listener, on the main thread, and the status stays unknown.
 */
public class ConsentInformation {
    static final int NO_SERVER = 1;

    public int getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(
                () -> failure.onConsentInfoUpdateFailure(new FormError(NO_SERVER, "No consent server.")));
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
