/*
 * Robolectric tests of the ad placements. Ad_Global's counters and AdRequest.fillForTests are
 * static, so every test starts with the counters at 0 and AsyncTasks running inline, and ends with
 * fill off. Helpers build a MainActivity with fill set as asked, a gallery holding a.png, or a
 * convert screen over a JPEG, and idle Images after each.
 */
package com.lorlatec.jpgtopngconvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.lorlatec.jpgtopngconvertor.Activity.JpgToPngConvert;
import com.lorlatec.jpgtopngconvertor.Activity.MainActivity;
import com.lorlatec.jpgtopngconvertor.Activity.My_Galary;
import com.lorlatec.jpgtopngconvertor.Activity.Splash_activity;
import com.lorlatec.jpgtopngconvertor.Utils.Ad_Global;
import com.lorlatec.jpgtopngconvertor.Utils.AppPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/** Jobs 13 and 14: the back gate's interstitial, and the ads that fill their places or hide. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetCounters() {
        Ad_Global.adShown = 0;
        Ad_Global.adCount = 0;
        // Runs each AsyncTask on the calling thread, so loads and conversions finish before the
        // test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void noFill() {
        AdRequest.fillForTests = false;
    }

    void mainScreenLoadsAnAd(boolean fill) {
        AdRequest.fillForTests = fill;
        Robolectric.buildActivity(MainActivity.class).setup();
        Images.idle();
    }

    My_Galary gallery() throws Exception {
        Images.converted(context, "a.png");
        My_Galary gallery = Robolectric.buildActivity(My_Galary.class).setup().get();
        Images.idle();
        return gallery;
    }

    /**
     * A back press that waits: the screen is not finishing right after the press, and it is
     * finishing once pending work has run.
     */
    void backShowsTheAdThenCloses(Activity screen) {
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        Images.idle();
        assertTrue(screen.isFinishing());
    }

    void backClosesAtOnce(Activity screen) {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backGateShowsEveryOtherHeldInterstitial() throws Exception {
        // After one fill, the first back waits. After a second fill, the next back closes at once
        // and the one after waits, so waits and immediate closes alternate. With no fill, even
        // with adShown back at 0, back closes at once.
        mainScreenLoadsAnAd(true);
        backShowsTheAdThenCloses(gallery());

        mainScreenLoadsAnAd(true);
        backClosesAtOnce(gallery());
        backShowsTheAdThenCloses(gallery());

        mainScreenLoadsAnAd(false);
        Ad_Global.adShown = 0;
        backClosesAtOnce(gallery());
    }

    JpgToPngConvert convertScreen() throws Exception {
        Intent intent = new Intent(context, JpgToPngConvert.class)
                .putExtra("FilePath", Images.jpeg(context, "photo.jpg").getPath());
        JpgToPngConvert screen = Robolectric.buildActivity(JpgToPngConvert.class, intent).setup().get();
        Images.idle();
        return screen;
    }

    View nativeCard(Activity screen) {
        // The placeholder's parent is the whole native card, the view checked for GONE when no ad
        // fills.
        return (View) screen.findViewById(R.id.flPlaceHolder).getParent();
    }

    int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void adsFillTheirPlacesOrHide() throws Exception {
        AdRequest.fillForTests = true;
        JpgToPngConvert convert = convertScreen();
        // The placeholder's first child is the native ad view, whose headline must read Test ad.
        View ad = ((FrameLayout) convert.findViewById(R.id.flPlaceHolder)).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.contentad_headline)).getText().toString());
        My_Galary gallery = gallery();
        // With fill, the banner shows and its shimmer is hidden. Without fill, below, the banner
        // and the native card are both gone.
        assertEquals(View.VISIBLE, visibility(gallery, R.id.frmMainBannerView));
        assertEquals(View.GONE, visibility(gallery, R.id.frmShimmer));

        AdRequest.fillForTests = false;
        convert = convertScreen();
        assertEquals(View.GONE, nativeCard(convert).getVisibility());
        assertEquals(View.GONE, visibility(gallery(), R.id.frmMainBannerView));
    }

    @Test
    public void proUsersSeeNoAds() throws Exception {
        // Pro status is set with no Context, and even with fill on, no ad place may show.
        AppPref.setProVersion(true);
        AdRequest.fillForTests = true;
        assertEquals(View.GONE, nativeCard(convertScreen()).getVisibility());
        assertEquals(View.GONE, visibility(gallery(), R.id.frmMainBannerView));

        Robolectric.buildActivity(Splash_activity.class).setup();
        // For pro users the splash opens its next screen after more than 2900 ms and by 3000 ms of
        // looper time.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
