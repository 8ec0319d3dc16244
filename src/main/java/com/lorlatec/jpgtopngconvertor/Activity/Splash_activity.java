/*
 * Splash screen that picks the next screen and, for users without the pro version, first runs a
 * consent check and an interstitial ad. The consent info update shows a consent form when one is
 * needed, then calls afternpa, which loads and shows the ad. The ad's dismissal or a failure to
 * show it opens MainActivity or DisclosurActivity. A delayed runnable is the fallback, after 10 s
 * for free users and 3 s for pro users. The shared Ad_Show flag gates the timers and the ad, and
 * GoToMainScreen clears it.
 */
package com.lorlatec.jpgtopngconvertor.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlatec.jpgtopngconvertor.R;
import com.lorlatec.jpgtopngconvertor.Utils.Ad_Global;
import com.lorlatec.jpgtopngconvertor.Utils.AppPref;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class Splash_activity extends AppCompatActivity {
    /**
     * Fallback delay in milliseconds for free users; the timer starts before the consent request,
     * whatever that request does.
     */
    private static int SPLASH_TIME_OUT = 10000;
    Context context;
    ConsentInformation consentInformation;
    InterstitialAd interstitialAd;
    /**
     * True while a timer or a loaded ad may still move the splash on; cleared while the consent
     * form is up and when an ad is shown or the next screen opens.
     */
    boolean Ad_Show = true;

    /**
     * Each splash instance resets the global ad counter and the shown flag.
     */
    public Splash_activity() {
        Ad_Global.adCount = 0;
        Ad_Global.isAdShown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_splash_activity);
        if (!AppPref.getProVersion()) {
            new Handler().postDelayed(new ShowMainScreenRunnable(), SPLASH_TIME_OUT);
            fornpa();
        } else {
            // Pro users get no consent check or ad, only a 3 s delay.
            Ad_Show = true;
            new Handler().postDelayed(new ShowMainScreenRunnable(), 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Once the splash is left, no timer or ad callback may open the next screen.
        Ad_Show = false;
        super.onDestroy();
    }

    /**
     * Clears Ad_Show first, so a pending timer or retry does nothing afterwards. It opens
     * MainActivity if the terms were accepted, or DisclosurActivity if not, then finishes the
     * splash.
     */
    private void GoToMainScreen() {
        try {
            Ad_Show = false;
            if (AppPref.IsTermsAccept(context)) {
                Intent i = new Intent(Splash_activity.this, MainActivity.class);
                startActivity(i);
            } else {
                Intent i = new Intent(Splash_activity.this, DisclosurActivity.class);
                startActivity(i);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(Splash_activity.this, consentForm -> {
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        // Blocks the fallback timer while the form is on screen, so the splash
                        // does not move on underneath it.
                        Ad_Show = false;

                        consentForm.show(Splash_activity.this, formError -> {
                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                Log.d("CONSENT", "onConsentFormDismissed: consent");
                                afternpa();
                                return;
                            }
                            Log.d("CONSENT", "onConsentFormDismissed: dismiss consent");
                            // The form is reloaded after every dismissal without consent. While the
                            // status stays REQUIRED, it is shown again.
                            loadForm();
                        });
                    } else {
                        // A loaded form that is not required skips straight to the ad.
                        afternpa();
                        Log.d("CONSENT", "onConsentFormDismissed: not consent");

                    }
                }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.d("CONSENT", "onConsentFormDismissed: not error" + formError);
                        // Handle the error
                        afternpa();
                    }
                }
        );
    }

    /**
     * Requests current consent info with no under-age tag. On success it loads the form if one is
     * available; otherwise it goes to the ad. A failed request also goes to the ad.
     */
    public void fornpa() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(Splash_activity.this);
        consentInformation.requestConsentInfoUpdate(
                Splash_activity.this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();

                    } else {
                        Log.d("CONSENT", "onConsentInfoUpdateFailure: NOTE");
                        afternpa();
                    }
                },
                e -> {
                    // Handle the error.
                    Log.d("CONSENT", "onConsentInfoUpdateFailure: error  " + e);
                    afternpa();

                });

    }

    /**
     * Re-enables Ad_Show, which the consent form may have cleared, so either the ad or the timer
     * can move the splash on.
     */
    public void afternpa() {
        // A late answer after the splash has moved on or been left loads no ad.
        if (isFinishing()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        Ad_Show = true;
        InterstitialAd.load(this, Ad_Global.AD_Full, adRequest, new AdMobCallClass());
    }

    /**
     * Receives the interstitial load result; a loaded ad is shown only while Ad_Show is still set.
     */
    class AdMobCallClass extends InterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    GoToMainScreen();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    GoToMainScreen();
                }

            };
            // The dismissal and show-failure callbacks are attached before show, so both end in
            // GoToMainScreen.
            Splash_activity.this.interstitialAd = interstitialAd;
            Splash_activity.this.interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Ad_Show is cleared before showing, so the fallback timer firing during the ad does
            // nothing.
            if (interstitialAd != null && Ad_Show) {
                Ad_Show = false;
                try {
                    Splash_activity.this.interstitialAd.show(Splash_activity.this);
                } catch (Exception e) {
                    GoToMainScreen();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // After a failed load, waits 3 s and then moves on unless something has already done
            // so.
            new Handler().postDelayed(new RetryMainScreenRunnable(), 3000);
        }

        class RetryMainScreenRunnable implements Runnable {
            @Override
            public void run() {
                if (Ad_Show) {
                    GoToMainScreen();
                }
            }
        }

    }

    /**
     * Fallback for the splash delay; it moves on only if nothing has cleared Ad_Show.
     */
    class ShowMainScreenRunnable implements Runnable {
        @Override
        public void run() {
            if (Ad_Show) {
                GoToMainScreen();
            }
        }
    }
}
