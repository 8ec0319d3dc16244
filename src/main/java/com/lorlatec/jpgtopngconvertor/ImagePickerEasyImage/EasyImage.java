/*
 * openDocuments stores the type in the static lastType and starts the picker under
 * REQ_SOURCE_DOCUMENTS. The activity must pass its onActivityResult arguments to
 * handleActivityResult, which copies the picked content into the cache and answers through
 * Callbacks with that type. Because lastType is a single static value, a second openDocuments
 * before the first result arrives overwrites it.
 */
package com.lorlatec.jpgtopngconvertor.ImagePickerEasyImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Picks an image through the system's document picker and hands it on as a file in the app's
 * cache. Results of other request codes are left alone.
 */
public class EasyImage {
    private static final int REQ_SOURCE_DOCUMENTS = 7457;
    private static int lastType;

    public enum ImageSource {
        DOCUMENTS, CAMERA_IMAGE
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static void openDocuments(Activity activity, int type) {
        lastType = type;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_SOURCE_DOCUMENTS);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        // Results of other requests return with no callback, so the caller can send every result
        // here.
        if (requestCode != REQ_SOURCE_DOCUMENTS) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // Any result other than RESULT_OK counts as a cancel.
            callbacks.onCanceled(ImageSource.DOCUMENTS, lastType);
            return;
        }
        try {
            // A null data Intent throws NullPointerException here and reaches onImagePickerError,
            // just as a failed copy does.
            File picked = copyToCache(activity, data.getData());
            callbacks.onImagesPicked(Collections.singletonList(picked), ImageSource.DOCUMENTS, lastType);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.DOCUMENTS, lastType);
        }
    }

    /**
     * The app opens no camera, so no canceled capture ever leaves a file behind.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }

    private static File copyToCache(Context context, Uri uri) throws Exception {
        // The copy is named after the picked document, so picking photo.jpg yields
        // cacheDir/photo.jpg, and an earlier file with that name is overwritten.
        File file = new File(context.getCacheDir(), displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1; both streams close on return or on
            // an exception.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no cursor, no row or a failed query, the Uri's last path segment names the file.
        return uri.getLastPathSegment();
    }
}
