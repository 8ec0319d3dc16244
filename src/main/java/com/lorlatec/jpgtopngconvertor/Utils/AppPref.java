/*
 * Reads and writes app flags and counters in one private SharedPreferences file named by MyPref.
 * When a key is absent, each getter returns a fixed default: false, an empty string or 0. Each
 * setter writes one key with commit, which blocks until the value is stored.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {
    static final String MyPref                    = "userPref";

    static final String IS_TERMS_ACCEPT           = "IS_TERMS_ACCEPT";
    static final String IS_FIRST_RATE_US          = "IS_FIRST_RATE_US";
    static final String SHOW_RATE_US              = "SHOW_RATE_US";
    static final String IS_ProVersion             = "IS_ProVersion";
    static final String storeDate                 = "Store_Date";
    static final String Count                     = "Count";

    /**
     * Uses MyApp.getAppContext() instead of a Context parameter, so callers need no Context of
     * their own.
     */
    public static boolean getProVersion() {
        return MyApp.getAppContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getBoolean(IS_ProVersion, false);
    }

    public static void setProVersion(boolean isProVersion) {
        SharedPreferences.Editor editor = MyApp.getAppContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_ProVersion, isProVersion);
        // commit writes synchronously, and its boolean result is ignored, so callers never learn
        // of a failed write.
        editor.commit();
    }

    /**
     * Goes through getApplicationContext, so any Activity or Service context reaches the same
     * file.
     */
    public static boolean IsTermsAccept(Context con) {
        return con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context con,boolean isAccept) {
        SharedPreferences.Editor editor = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_TERMS_ACCEPT, isAccept);
        editor.commit();
    }

    public static boolean IsFirstRateUs(Context con) {
        return con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getBoolean(IS_FIRST_RATE_US, false);
    }

    public static void setIsFirstRateUs(Context con, boolean isFirstRateUs) {
        SharedPreferences.Editor editor = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_FIRST_RATE_US, isFirstRateUs);
        editor.commit();
    }

    /**
     * This flag is separate from IS_FIRST_RATE_US; both default to false and are set
     * independently.
     */
    public static boolean ShowRateUs(Context con) {
        return con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getBoolean(SHOW_RATE_US, false);
    }

    public static void setShowRateUs(Context con, boolean showRateUs) {
        SharedPreferences.Editor editor = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOW_RATE_US, showRateUs);
        editor.commit();
    }

    /**
     * Returns the stored string as is, in whatever format the caller passed to setStoreDate, or ""
     * if it was never set.
     */
    public static String getStoredate(Context con) {
        return con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getString(storeDate, "");
    }

    public static void setStoreDate(Context con, String date) {
        SharedPreferences.Editor editor = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putString(storeDate, date);
        editor.commit();
    }

    public static int getCount(Context con) {
        return con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                .getInt(Count, 0);
    }

    /**
     * Overwrites the stored value. To increment it, read getCount, add, then call this.
     */
    public static void setCount(Context con, int count) {
        SharedPreferences.Editor editor = con.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putInt(Count, count);
        editor.commit();
    }
}
