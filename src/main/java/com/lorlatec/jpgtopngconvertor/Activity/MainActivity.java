/*
 * Home screen that also holds the shared interstitial and rating logic. Picking an image asks for
 * storage permissions (only on API 23 to 28), opens the document picker through EasyImage, and
 * starts JpgToPngConvert with the first picked file's path. The menu offers app sharing, rating,
 * legal pages and consent settings. A static interstitial is loaded here and reused by other
 * screens through BackPressedAd, which shows it on alternate calls and resumes the caller through
 * a stored listener. A back press may open the rating dialog instead of leaving, depending on
 * stored preference flags and showRateUs.
 */
package com.lorlatec.jpgtopngconvertor.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.lorlatec.jpgtopngconvertor.ImagePickerEasyImage.DefaultCallback;
import com.lorlatec.jpgtopngconvertor.ImagePickerEasyImage.EasyImage;
import com.lorlatec.jpgtopngconvertor.R;
import com.lorlatec.jpgtopngconvertor.Utils.Ad_Global;
import com.lorlatec.jpgtopngconvertor.Utils.AppPref;
import com.lorlatec.jpgtopngconvertor.Utils.Constains;
import com.lorlatec.jpgtopngconvertor.Utils.MyApp;
import com.lorlatec.jpgtopngconvertor.Utils.adBackScreenListener;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Request code for the storage permission request; show_alert also uses it as the request code
     * for the settings screen.
     */
    public static final int REQUEST = 1001;
    /**
     * Set to true by JpgToPngConvert after a successful conversion, and cleared here once the
     * rating dialog has been offered on back press.
     */
    public static boolean showRateUs = false;
    LinearLayout selectImage, Gallery;
    Toolbar toolbar;
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    AlertDialog mMyDialog;
    Context context;
    String title = "If you enjoy using Image Converter - JPG to PNG, PNG to JPG " +
            "App, would you mind taking a moment to rate it? " +
            "It won’t take more than a minute.";
    String playStoreUrl = "";
    /**
     * Static listener of the screen waiting on the interstitial; each BackPressedAd call replaces
     * it and BackScreen invokes it, so only the latest caller is resumed.
     */
    private static adBackScreenListener mAdBackScreenListener;

    private static Context mainContext;
    /**
     * Shared across activities. It is set when a load succeeds and cleared when the ad is shown,
     * fails to show or fails to load, so a non-null value means an ad is ready to show.
     */
    private static InterstitialAd admob_interstitial;

    /**
     * Returns false at the first permission not granted. Below API 23, or with a null context or
     * array, it returns true without checking, since runtime permission requests do not exist
     * before API 23.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The store link is built from the package name, and both the share text and the rating
        // dialog use it.
        playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        super.onCreate(savedInstanceState);
        context = this;
        mainContext = this;

        // Loading starts at launch so that an interstitial may be ready by the time another screen
        // calls BackPressedAd.
        LoadAd();

        setContentView(R.layout.activity_main);
        setupView();
    }

    void setupView() {
        selectImage = findViewById(R.id.selectImage);
        Gallery = findViewById(R.id.Gallery);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });

        Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDirectory();
            }
        });
    }

    public void showDirectory() {
        Intent intent = new Intent(this, My_Galary.class);
        startActivity(intent);
    }

    void selectImageFromGallery() {
        // Opens the document picker; the picked files come back through onActivityResult to
        // EasyImage.handleActivityResult.
        EasyImage.openDocuments(this,Constains.RESULT_CODE_OPEN_IMAGE_GALLARY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked file is used: its absolute path is passed to JpgToPngConvert as
        // the FilePath extra.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                Intent intent = new Intent(MainActivity.this,JpgToPngConvert.class);
                intent.putExtra("FilePath",imagesFiles.get(0).getAbsolutePath());
                startActivity(intent);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // When a camera capture is cancelled, the file that was prepared for it is deleted
                // so it does not remain on storage.
                if (source == EasyImage.ImageSource.CAMERA_IMAGE) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(MainActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    public void requestPermission() {
        // Storage permissions are requested only on API 23 through 28; below 23 and from 29 on,
        // the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!hasPermissions(MainActivity.this, PERMISSIONS)) {
                requestPermissions(PERMISSIONS, REQUEST);
            } else {
                selectImageFromGallery();
            }
        } else {
            selectImageFromGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        super.onRequestPermissionsResult(requestCode, permissions, result);
        if (requestCode == REQUEST) {
            // allowed: a permission was denied but can be asked for again
            // blocked: a permission was denied permanently, the settings alert is shown
            boolean allowed = false;
            boolean blocked = false;
            // Granted entries are skipped. The loop stops at the first denial without a rationale,
            // because one permanently denied permission is enough to send the user to settings.
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                int res = result[index];
                // Example: READ denied with a rationale and WRITE granted gives allowed true and
                // blocked false, so the request is repeated; if both are granted, both flags stay
                // false and the picker opens.
                if (res == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRationale = shouldShowRequestPermissionRationale(permission);
                    } else showRationale = false;
                    // After a denial, a false rationale result means the system will not show the
                    // prompt again, so only the settings screen can grant the permission.
                    if (!showRationale) {
                        blocked = true;
                        show_alert(REQUEST);
                        break;
                    } else {
                        allowed = true;
                    }
                }
            }
            if (!blocked) {
                if (allowed) {
                    // The new answer comes back to this method under REQUEST.
                    ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST);
                } else {
                    selectImageFromGallery();
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled. OK opens this app's details page in system settings, using
     * the given request code, and dismisses the dialog through mMyDialog, which builder.show()
     * assigns.
     */
    public void show_alert(final int REQUEST_VALUE) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(i, REQUEST_VALUE);
                mMyDialog.dismiss();
            }
        });

        mMyDialog = builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        // The settings item is shown only when the consent library reports the user as in the EEA
        // or of unknown location.
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            menu.findItem(R.id.settings).setVisible(true);
        } else {
            menu.findItem(R.id.settings).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.share:
                shareapp();
                break;
            case R.id.rateus:
                showDialog(true);
                break;
            case R.id.termsofService:
                uriparse(DisclosurActivity.strTermsUri);
                break;
            case R.id.privarcypolicy:
                uriparse(DisclosurActivity.strPrivacyUri);
                break;
            case R.id.settings:
                Intent settingIntent = new Intent(MainActivity.this,
                        SettingActivity.class);
                startActivity(settingIntent);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    public void shareapp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "Image Converter - JPG to PNG, PNG to JPG");
            String shareBodyText = "Image Converter - JPG to PNG, PNG to JPG" + "\n\n" +
                    "- Converts image files from JPG/JPEG to PNG or PNG to JPG/JPEG."
                    + "\n\n" + "- Simple and Easy to use." +
                    "\n\n" + "- Conversion happens within couple of milliseconds " +
                    "with good image quality." + "\n\n" + playStoreUrl;
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    public void EmailUs(String body) {
        try {
            String DeviceModel = Build.MODEL;
            String DeviceManufacturer = Build.MANUFACTURER;
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
            // Feedback is sent as an email draft with the device maker, model and Android release
            // appended, so the report includes device details.
            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
            emailIntent
                    .putExtra(
                            android.content.Intent.EXTRA_SUBJECT,
                            "Your Suggestion - " + getString(R.string.app_name)
                                    + "(" + getPackageName() + ")");
            emailIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT, body
                            + "\n\nDevice Manufacturer : "
                            + DeviceManufacturer + "\nDevice Model : "
                            + DeviceModel + "\nAndroid Version : "
                            + Build.VERSION.RELEASE);
            startActivityForResult(emailIntent, 9);
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * Builds the rating dialog on every call but shows it only while the "shownever" preference is
     * false. Once that flag is set, a manual request from the menu only shows a toast, and a call
     * from the back press does nothing visible.
     */
    private void showDialog(final boolean manual) {

        final SharedPreferences sharedpreferences = getApplicationContext()
                .getSharedPreferences("com.lorlatec.jpgtopngconvertor",
                        Context.MODE_PRIVATE);
        RatingDialog ratingDialog = new RatingDialog.Builder(MainActivity.this)
                .session(1)
                .title(title)
                .threshold(4)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.colorPrimaryDark)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimaryDark)
                .negativeButtonTextColor(R.color.colorPrimaryDark)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.colorPrimaryDark)
                .playstoreUrl(playStoreUrl)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // Submitting written feedback sets the AppPref flag and the local
                        // "shownever" flag, and opens the email draft with the feedback.
                        AppPref.setShowRateUs(MainActivity.this, true);
                        EmailUs(feedback);
                        SharedPreferences.Editor editor = sharedpreferences
                                .edit();
                        editor.putBoolean("shownever", true);
                        editor.commit();

                    }
                }).build();
        if (sharedpreferences.getBoolean("shownever", false)) {
            // The AppPref flag is also set here, so the two stored flags stay in step even if only
            // "shownever" had been written.
            AppPref.setShowRateUs(MainActivity.this, true);
            if (manual)
                Toast.makeText(MainActivity.this, "Already Submitted",
                        Toast.LENGTH_SHORT).show();
        } else {
            ratingDialog.show();
        }
    }


    /**
     * The flags open the page in its own task without history. If no activity accepts that intent,
     * it retries with a plain ACTION_VIEW intent for the same Uri.
     */
    public void uriparse(String strUri) {
        Uri uri = Uri.parse(strUri);

        Intent intentView = new Intent(Intent.ACTION_VIEW, uri);
        intentView.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(intentView);
        } catch (ActivityNotFoundException e) {
            // This fallback opens the same URI without the flags.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Static so that BackScreen can trigger a reload from any screen; pro users never load an ad.
     * The content callback is attached to each loaded ad. Dismissal and failure to show both
     * continue through BackScreen, and showing clears the reference so the same ad is not shown
     * twice.
     */
    public static void LoadAd() {
        try {
            if (AppPref.getProVersion())
                return;
            Log.d("Loadad", "called");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    BackScreen();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    admob_interstitial = null;
                    BackScreen();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    admob_interstitial = null;
                }
            };

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(MyApp.getAppContext(), Ad_Global.AD_Full, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    admob_interstitial = interstitialAd;

                    admob_interstitial.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    admob_interstitial = null;
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Resumes the waiting screen first, then loads a new ad only if adCount is still below adLimit
     * and no ad is ready.
     */
    private static void BackScreen() {
        if (mAdBackScreenListener != null)
            mAdBackScreenListener.BackScreen();

        if (Ad_Global.adCount < Ad_Global.adLimit) {
            if (admob_interstitial == null) {
                LoadAd();
            }
        }
    }

    /**
     * Stores the caller's listener, then alternates on adShown. With a ready ad, an even adShown
     * shows it and counts a show; an odd value skips the ad and resumes at once. Example: adShown
     * 0 shows the ad and becomes 1; the next call sees 1, skips, calls BackScreen and becomes 2.
     */
    public static void BackPressedAd(Activity activity, adBackScreenListener adBackScreenListener) {
        mAdBackScreenListener = adBackScreenListener;
        if (admob_interstitial != null) {
            if (Ad_Global.adShown % 2 == 0) {
                try {
                    // When the ad shows, the caller resumes later from
                    // onAdDismissedFullScreenContent, not here; if show throws, BackScreen runs at
                    // once.
                    admob_interstitial.show(activity);
                } catch (Exception e) {
                    BackScreen();
                }
                Ad_Global.adCount++;
                Ad_Global.adShown++;
            } else {
                Ad_Global.adShown++;
                BackScreen();
            }
        } else {
            // With no ad ready, the counter still advances and the caller resumes immediately,
            // while BackScreen may start a new load.
            Ad_Global.adShown++;
            BackScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press that finds the first-rate flag unset marks it and shows the rating
        // dialog instead of leaving. After that, the dialog is offered only when a conversion has
        // set showRateUs and the AppPref show-rate flag is still false; otherwise the activity
        // closes normally.
        if (AppPref.IsFirstRateUs(MainActivity.this)) {
            if (showRateUs && !AppPref.ShowRateUs(MainActivity.this)) {
                AppPref.setIsFirstRateUs(this, true);
                showRateUs = false;
                showDialog(false);
            } else {
                super.onBackPressed();
            }
        } else {
            AppPref.setIsFirstRateUs(this, true);
            showRateUs = false;
            showDialog(false);
        }
    }
}
