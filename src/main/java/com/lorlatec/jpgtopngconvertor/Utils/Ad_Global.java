/*
 * Static ad helpers built on ad unit IDs that a native library supplies once, when the class
 * loads. loadBanner builds an adaptive banner sized by getAdSize and switches the shimmer and
 * container views on load or failure. It makes no request at all when AppPref reports the pro
 * version. populateMedium binds a loaded NativeAd into a NativeAdView layout.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatec.jpgtopngconvertor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class Ad_Global {

    static {
        // This must run before the static fields below, because their initializers call the native
        // methods; if the library is missing, class loading fails.
        System.loadLibrary("native-lib");
    }

    private static native String strPublisherId();
    private static native String strAdBanner();
    private static native String strAdFull();
    private static native String strADNATIVE();

    /**
     * These are read once at class load, and every later banner request uses whatever value these
     * public fields hold at that moment.
     */
    public static String AD_Banner = strAdBanner();
    public static String AD_Full = strAdFull();
    public static String NATIVE_ID = strADNATIVE();

    public static int adCount = 0;
    public static int adShown = 0;
    public static int adLimit = 1;
    public static boolean isAdShown = false;

    /**
     * frmContainer wraps the whole banner area, frmShimmer is the placeholder that is hidden once
     * an ad arrives, and adContainer receives the AdView. Any exception is only printed, and the
     * views stay as they were.
     */
    public static void loadBanner(Activity activity, FrameLayout frmContainer, FrameLayout frmShimmer, FrameLayout adContainer) {
        try {
            // Pro users get no ad request; the container is collapsed instead.
            if (AppPref.getProVersion()){
                frmContainer.setVisibility(View.GONE);
            }else{
                AdView adView = new AdView(activity);
                adView.setAdUnitId(AD_Banner);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdSize(getAdSize(activity));
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        frmShimmer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("banner", "onAdFailedToLoad - "+adError.getCode());
                        // On failure the whole container, shimmer included, is collapsed so that
                        // no empty gap remains.
                        frmContainer.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches divide the window width in pixels by the display density. For example, 1080 px
     * at density 2.75 gives 392 dp, and the int cast drops any fraction.
     */
    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width in dp to use for the ad width.
        int adWidth=0;

        // API 30 and later measure the current window bounds; older releases read the default
        // display's metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            adWidth = (int)(bounds.width()/activity.getResources().getDisplayMetrics().density);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            adWidth = (int)(widthPixels/density);
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * The layout must contain views with these contentad ids. Headline, body, call-to-action and
     * advertiser must be TextViews and the logo an ImageView, or the casts throw.
     */
    public static void populateMedium(NativeAd nativeAd, NativeAdView adView){
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setMediaView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        NativeAd.Image icon = nativeAd.getIcon();

        // When an ad has no icon, the logo view is hidden rather than left as a blank image.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This is called last, so the ad is attached only after every asset view has been assigned
        // and filled.
        adView.setNativeAd(nativeAd);
    }

}
