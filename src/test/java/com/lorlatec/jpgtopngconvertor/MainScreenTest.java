/*
 * Checks, under Robolectric, the way from the splash to the terms or the main screen, the main
 * screen's menu items, its rating dialog, its back handling, the ad settings screen and its
 * answers to permission results. Activities are built with setup, and what they start is read from
 * the shadows, so no second screen really opens. Flags such as terms acceptance and the submitted
 * rating are kept in SharedPreferences, which lets the splash test change the next screen by
 * calling AppPref between two launches.
 */
package com.lorlatec.jpgtopngconvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.lorlatec.jpgtopngconvertor.Activity.DisclosurActivity;
import com.lorlatec.jpgtopngconvertor.Activity.MainActivity;
import com.lorlatec.jpgtopngconvertor.Activity.SettingActivity;
import com.lorlatec.jpgtopngconvertor.Activity.Splash_activity;
import com.lorlatec.jpgtopngconvertor.Utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 1, 2 and 9 to 12: the start, the terms, and the main screen's menu, rating and permissions. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the splash, moves the main looper's clock on by 3 seconds so its delayed start runs,
     * and returns the class name of the activity started, read from the application's shadow.
     */
    String screenAfterSplash() {
        Robolectric.buildActivity(Splash_activity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheTermsOnFirstRunThenTheMainScreen() {
        // Before acceptance is stored, the splash opens DisclosurActivity; after
        // setIsTermsAccept(true), it opens MainActivity.
        assertEquals(DisclosurActivity.class.getName(), screenAfterSplash());
        AppPref.setIsTermsAccept(context, true);
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void acceptingTheTermsOpensTheMainScreen() {
        DisclosurActivity disclosure = Robolectric.buildActivity(DisclosurActivity.class).setup().get();
        // Accepting must store the flag, start the main screen and finish the terms screen.
        disclosure.findViewById(R.id.accept).performClick();
        assertTrue(AppPref.IsTermsAccept(context));
        assertEquals(MainActivity.class.getName(), shadowOf(disclosure).getNextStartedActivity().getComponent().getClassName());
        assertTrue(disclosure.isFinishing());
    }

    MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a menu item and returns the next intent started, or null if the click started
     * nothing.
     */
    Intent clickAndGetStarted(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void sharesTheAppAndOpensTermsAndPrivacy() {
        MainActivity main = main();
        // Share is wrapped as a chooser's EXTRA_INTENT, and its text must contain the app's store
        // link.
        Intent send = clickAndGetStarted(main, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.lorlatec.jpgtopngconvertor"));

        Intent terms = clickAndGetStarted(main, R.id.termsofService);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(DisclosurActivity.strTermsUri), terms.getData());
        assertEquals(Uri.parse(DisclosurActivity.strPrivacyUri), clickAndGetStarted(main, R.id.privarcypolicy).getData());
    }

    @Test
    public void lowRatingFeedbackIsMailedOnce() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.rateus);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) rating.findViewById(R.id.dialog_rating_feedback)).setText("Too slow");
        rating.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();

        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Too slow"));
        // Submitting sets shownever to true in the preferences named after the package, so the
        // next rateus click gives the Already Submitted toast and opens no dialog.
        assertTrue(context.getSharedPreferences("com.lorlatec.jpgtopngconvertor", Context.MODE_PRIVATE).getBoolean("shownever", false));

        // Clears the recorded latest dialog, so the null check after the second click shows that
        // no new dialog opened.
        ShadowDialog.reset();
        shadowOf(main).clickMenuItem(R.id.rateus);
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstBackOffersTheRatingThenLeaves() {
        // With the static showRateUs set to false before the activity is built, the first back
        // press is expected to show the rating dialog and keep the activity, and the second to
        // finish it.
        MainActivity.showRateUs = false;
        MainActivity main = main();
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adSettingsKeepTheChoice() {
        MainActivity main = main();
        // The settings item must be visible in the toolbar menu before it is clicked.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.settings).isVisible());
        Intent settings = clickAndGetStarted(main, R.id.settings);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        ((RadioGroup) screen.findViewById(R.id.adChoice)).check(R.id.nonPersonalized);
        // A second SettingActivity built from the same intent must show nonPersonalized as
        // checked, so checking the radio button alone must store the choice.
        screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals(R.id.nonPersonalized, ((RadioGroup) screen.findViewById(R.id.adChoice)).getCheckedRadioButtonId());
    }

    @Test
    public void permissionAnswers() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Read is denied and write is granted.
        int[] readDenied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        MainActivity main = main();

        // When no rationale is due (the shadow's default), a denial shows an AlertDialog.
        main.onRequestPermissionsResult(MainActivity.REQUEST, permissions, readDenied);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // Once the package manager says a rationale should be shown, the same denial makes the
        // activity ask for permissions again with REQUEST.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        main.onRequestPermissionsResult(MainActivity.REQUEST, permissions, readDenied);
        assertEquals(MainActivity.REQUEST, shadowOf(main).getLastRequestedPermission().requestCode);

        // Both granted (0 is PERMISSION_GRANTED) opens the document picker with
        // ACTION_OPEN_DOCUMENT for a result.
        main.onRequestPermissionsResult(MainActivity.REQUEST, permissions, new int[]{0, 0});
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }
}
