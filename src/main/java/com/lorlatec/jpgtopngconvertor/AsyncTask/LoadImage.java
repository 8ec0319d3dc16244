package com.lorlatec.jpgtopngconvertor.AsyncTask;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.lorlatec.jpgtopngconvertor.Response.GetCompleteResponse;

/**
 * Decodes the picked image off the main thread, scaled down to fit the screen, and hands it to
 * getBitmap: null when the file is no image.
 */
public class LoadImage extends AsyncTask<Void, Void, Bitmap> {
    String filepath;
    GetCompleteResponse response;

    public LoadImage(String filepath, GetCompleteResponse response) {
        this.filepath = filepath;
        this.response = response;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        options.inSampleSize = 1;
        // Halve the size while the image is still twice as large as the screen.
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                || options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filepath, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        response.getBitmap(bitmap);
    }
}
