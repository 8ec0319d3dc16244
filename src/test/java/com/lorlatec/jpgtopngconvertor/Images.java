package com.lorlatec.jpgtopngconvertor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.lorlatec.jpgtopngconvertor.Utils.Constains;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Test images: a JPEG file as a picker hands it on, and images put in the media store as the app puts them. */
class Images {
    static File jpeg(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Uri converted(Context context, String name) throws Exception {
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

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
