/*
 * Shows one picked image and converts it to another format when the user asks. onCreate starts a
 * native ad load, wires the three format buttons, reads the "FilePath" extra and loads a preview
 * bitmap through LoadImage. Each button then runs ConverterAsyncClass on that same path with its
 * own format constant. A successful conversion sets isConverted, hides the buttons, shows the
 * reported format and file name, and stores the output Uri for the share menu item. After that,
 * leaving the screen goes through the shared interstitial flow in MainActivity.
 */
package com.lorlatec.jpgtopngconvertor.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.lorlatec.jpgtopngconvertor.AsyncTask.ConverterAsyncClass;
import com.lorlatec.jpgtopngconvertor.AsyncTask.LoadImage;
import com.lorlatec.jpgtopngconvertor.R;
import com.lorlatec.jpgtopngconvertor.Response.GetCompleteResponse;
import com.lorlatec.jpgtopngconvertor.Utils.Ad_Global;
import com.lorlatec.jpgtopngconvertor.Utils.AppPref;
import com.lorlatec.jpgtopngconvertor.Utils.CProgressDialog;
import com.lorlatec.jpgtopngconvertor.Utils.Constains;
import com.lorlatec.jpgtopngconvertor.Utils.adBackScreenListener;
import com.lorlatec.jpgtopngconvertor.databinding.ActivityJpgToPngConvertBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class JpgToPngConvert extends AppCompatActivity {
    Context context;
    /**
     * Set only by a successful conversion; onBackPressed reads it to decide whether leaving goes
     * through MainActivity.BackPressedAd or the normal back handling.
     */
    boolean isConverted = false;
    ImageView loadiamge;
    ActivityJpgToPngConvertBinding binding;
    LinearLayout jpegconverter, pngconverter, jpgconverter;
    Toolbar toolbar;

    String filepath;
    CardView convertertype, save_file_path;
    TextView type_of_converter, savedpath;
    CProgressDialog cProgressDialog;
    /**
     * Assigned in onCreateOptionsMenu and made visible only after a successful conversion, so
     * sharing is offered only once there is a result to share.
     */
    MenuItem share;

    /**
     * Output Uri reported by the converter; it stays null until a conversion succeeds, and the
     * share handler does nothing while it is null.
     */
    Uri fileUri;
    ProgressBar progrssimage;
    /**
     * The native ad currently shown; the load callback destroys the previous one before replacing
     * it, and onDestroy destroys the last one, so at most one is held.
     */
    NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The binding must exist before refreshAd runs, because the ad callbacks reach the native
        // card, shimmer and placeholder through it.
        binding = DataBindingUtil.setContentView(JpgToPngConvert.this, R.layout.activity_jpg_to_png_convert);
        refreshAd();
        setupView();
        // The path must be read before setImageFromBitmap and before any button press, since
        // LoadImage and ConverterAsyncClass both take filepath when they are constructed.
        filepath = getIntent().getStringExtra("FilePath");
        setImageFromBitmap();

    }

    private void setupView() {
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadiamge = findViewById(R.id.loadiamge);
        jpgconverter = findViewById(R.id.jpgconverter);
        pngconverter = findViewById(R.id.pngconverter);
        jpegconverter = findViewById(R.id.jpegconverter);
        progrssimage = findViewById(R.id.progrssimage);
        convertertype = findViewById(R.id.convertertype);
        save_file_path = findViewById(R.id.save_file_path);

        type_of_converter = findViewById(R.id.type_of_converter);
        savedpath = findViewById(R.id.savedpath);

        cProgressDialog = new CProgressDialog(this);

        // All three buttons share one conversion path and differ only in the format constant they
        // pass.
        jpgconverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageConvertToFormat(Constains.JPG_CONVERTER);
            }
        });

        pngconverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageConvertToFormat(Constains.PNG_CONVERTER);
            }
        });

        jpegconverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageConvertToFormat(Constains.JPEG_CONVERTER);
            }
        });
    }

    // This method is used to set image from bitmap
    void setImageFromBitmap() {
        // Only the bitmap callback is handled here; the progress bar is hidden even when the
        // bitmap is null, so a failed load leaves an empty image view rather than a spinning
        // indicator.
        LoadImage loadImage = new LoadImage(filepath, new GetCompleteResponse() {
            @Override
            public void getResponse(boolean status, String format, String filename, Uri fileuri) {
            }

            @Override
            public void getBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    loadiamge.setImageBitmap(bitmap);
                }
                progrssimage.setVisibility(View.GONE);
            }
        });
        loadImage.execute();
    }

    // This method is used to convert format
    void imageConvertToFormat(String formatConverterVal) {
        // A new task is built on every press; the progress dialog is handed to it, and this
        // callback dismisses it only when status is true.
        ConverterAsyncClass converterAsyncClass = new ConverterAsyncClass(this, this, filepath, cProgressDialog,
                formatConverterVal, new GetCompleteResponse() {
            @Override
            public void getResponse(boolean status, String format, String filename, Uri fileuri) {
                // On success the three format buttons are hidden, so the screen allows one
                // conversion per visit, and the result card shows the format and file name exactly
                // as the converter reported them.
                if (status) {
                    // Static flag that MainActivity.onBackPressed reads to decide whether to offer
                    // the rating dialog after a conversion.
                    MainActivity.showRateUs = true;

                    isConverted = true;
                    cProgressDialog.dismissDialog();
                    share.setVisible(true);
                    Toast.makeText(getApplicationContext(), R.string.converted, Toast.LENGTH_LONG).show();
                    jpegconverter.setVisibility(View.GONE);
                    pngconverter.setVisibility(View.GONE);
                    jpgconverter.setVisibility(View.GONE);
                    convertertype.setVisibility(View.VISIBLE);
                    save_file_path.setVisibility(View.VISIBLE);
                    type_of_converter.setText(format);
                    savedpath.setText(filename);
                    fileUri = fileuri;
                }
            }

            @Override
            public void getBitmap(Bitmap bitmap) {
            }
        });
        converterAsyncClass.execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharemenu, menu);
        share = menu.findItem(R.id.share);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            try {
                // The single Uri is still wrapped in a list because ACTION_SEND_MULTIPLE expects
                // an ArrayList of Uris under EXTRA_STREAM.
                if (fileUri != null){
                    ArrayList<Uri> uris = new ArrayList<>();

                    uris.add(fileUri);

                    Log.d("file",String.valueOf(uris.get(0)));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
                    startActivity(Intent.createChooser(shareIntent, "Share Images...."));
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the most recently modified regular file directly inside dir, skipping
     * subdirectories. An empty directory returns null because choice is never set. Example: files
     * modified at 100 and 250 return the one at 250.
     */
    public File lastFileModified(String dir) {
        File fl = new File(dir);
        File[] files = fl.listFiles(new FileFilter() {
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        // Starting at Long.MIN_VALUE lets the first file win the first comparison even when its
        // lastModified is 0. Because the comparison is strict, a tie keeps the file that appears
        // earlier in the listing.
        long lastMod = Long.MIN_VALUE;
        File choice = null;
        // listFiles returns null when the directory doesn't exist or can't be read
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.lastModified() > lastMod) {
                choice = file;
                lastMod = file.lastModified();
            }
        }
        return choice;
    }

    @Override
    public void onBackPressed() {
        // After a conversion, leaving goes through the shared interstitial logic, which calls
        // finish through the listener. That happens after the ad is dismissed or fails to show, or
        // at once when no ad is shown on this call.
        if (isConverted) {
            MainActivity.BackPressedAd(this, new adBackScreenListener() {
                @Override
                public void BackScreen() {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The native ad is destroyed together with the activity so the ad's resources are
        // released.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void refreshAd() {
        // Pro users never request an ad; the native card is simply hidden.
        if (AppPref.getProVersion()) {
            binding.cardNative.setVisibility(View.GONE);
        } else {
            try {
                AdLoader.Builder builder = new AdLoader.Builder(this, Ad_Global.NATIVE_ID);
                // Each newly loaded ad replaces the previous one, which is destroyed first, and
                // then the ad view is rebuilt from the new ad.
                builder.forNativeAd(nativeAd -> {
                    if (this.nativeAd != null) {
                        this.nativeAd.destroy();
                    }
                    this.nativeAd = nativeAd;
                    setNativeLayout();
                });

                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);
                builder.withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        // On load failure the whole card is hidden, so the shimmer
                                        // placeholder does not stay on screen.
                                        binding.cardNative.setVisibility(View.GONE);
                                    }
                                })
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the medium native layout, fills it from nativeAd, hides the shimmer and replaces
     * whatever the placeholder held. It does nothing while no ad is held.
     */
    public void setNativeLayout() {

        if (nativeAd != null) {
            try {
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium, null);
                Ad_Global.populateMedium(nativeAd, adView);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.flPlaceHolder.removeAllViews();
                binding.flPlaceHolder.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
