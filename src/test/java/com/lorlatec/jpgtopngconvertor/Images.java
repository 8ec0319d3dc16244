/*
 * Creates images for the other tests: small red JPEGs in the cache directory or in the media
 * store's DCIM/Camera folder, and 8 by 8 PNGs placed through Constains.getFileUri the way
 * converted output is. read returns all of a stream's bytes, and idle drains the main looper so
 * that posted work runs.
 */
package com.lorlatec.jpgtopngconvertor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorlatec.jpgtopngconvertor.Utils.Constains;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Test images: JPEGs in the cache and in another folder of the media store, and images put there as the app puts them. */
class Images {
    static File jpeg(Context context, String name) throws Exception {
        // The file sits in the app's cache directory, outside the media store, and
        // FileOutputStream overwrites any earlier file with that name.
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg(out);
        }
        return file;
    }

    /** A photo of another app, as the document picker hands it on. */
    static Uri picked(Context context, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        // The row is inserted first so that its URI can be opened for writing the JPEG bytes.
        Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            jpeg(out);
        }
        return uri;
    }

    /**
     * Fills a 40 by 30 bitmap with red and compresses it into out as a JPEG at quality 90; out is
     * not closed here, so the caller must close it.
     */
    static void jpeg(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    static Uri converted(Context context, String name) throws Exception {
        // The URI comes from the app's own helper, so the PNG lands where the gallery later finds
        // it, as GalleryTest relies on.
        Uri uri = Constains.getFileUri(context, "image/png", name);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    static byte[] read(Context context, Uri uri) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /**
     * Runs the tasks already queued on the paused main looper.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
