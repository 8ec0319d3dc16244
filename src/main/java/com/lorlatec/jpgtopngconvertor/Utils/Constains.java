/*
 * Holds format constants and builds destination Uris for converted images. getFileUri picks the
 * storage route by API level. On Android 10 and later it inserts a MediaStore entry under the
 * Downloads-relative path from getPublicRootPath. On earlier releases it creates an empty file in
 * a folder under external storage and shares it through FileProvider.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class Constains {

    public static String JPG_TO_PNG = "JPGtoPNG";
    public static String JPG_CONVERTER = "JPG";
    public static String PNG_CONVERTER = "PNG";
    public static String JPEG_CONVERTER = "JPEG";
    public static String JPG_EXTENSION = ".jpg";
    public static String PNG_EXTENSION = ".png";
    public static String JPEG_EXTENSION = ".jpeg";
    public static int RESULT_CODE_OPEN_IMAGE_GALLARY = 1001;

    public static String getFilePath(Context context) {
        // The folder sits under the external storage root and is created when missing; the mkdirs
        // result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + JPG_TO_PNG);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getPublicRootPath(Context context) {
        String rootPath = "";

        // Android 10 and later get a path relative to the shared storage root, such as
        // Download/JPGtoPNG, for MediaStore; older releases get an absolute filesystem path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rootPath = Environment.DIRECTORY_DOWNLOADS + File.separator + JPG_TO_PNG;
        } else {
            File rootDirectory = new File(getFilePath(context));
            rootPath = rootDirectory.getAbsolutePath();
        }
        return rootPath;
    }

    public static Uri getFileUri(Context context, String mime, String filename) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            try {
                // This gives a content Uri for an empty entry, and the caller writes the image
                // bytes. On IOException the method falls through and returns null.
                return saveImage28Above(context, filename, mime, getPublicRootPath(context));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File dir = new File(getPublicRootPath(context));
            if (!dir.exists()) {
                dir.mkdirs();
            }

            try {
                File imageFile = new File(dir, filename);
                // createNewFile returns false when the file already exists, so an existing file
                // with that name is reused.
                imageFile.createNewFile();

                // The authority must match the provider declared in the manifest, otherwise
                // getUriForFile throws IllegalArgumentException, which is not caught here.
                return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", imageFile);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    private static Uri saveImage28Above(Context context, String displayName, String mimeType, String relativeLocation) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        ContentResolver resolver = context.getContentResolver();
        OutputStream stream = null;
        Uri image = null;
        try {
            Uri uri = MediaStore.Files.getContentUri("external");
            image = resolver.insert(uri, values);
            if (image == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            // The stream is opened only to confirm that the entry can be written, and it is closed
            // in finally; nothing is written here.
            stream = resolver.openOutputStream(image);

            if (stream == null) {
                throw new IOException("Failed to get output stream.");
            }
            return image;
        } catch (IOException e) {
            // Deletes the half-created entry before rethrowing, so no empty record is left behind.
            if (image != null) {
                resolver.delete(image, null, null);
            }
            throw e;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }

    }
}
