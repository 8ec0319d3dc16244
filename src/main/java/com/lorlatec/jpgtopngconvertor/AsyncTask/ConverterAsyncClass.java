/*
 * onPreExecute shows the dialog on the main thread. doInBackground then decodes, names, creates
 * and fills the entry on a worker thread, and onPostExecute reports back on the main thread.
 * fileName is set in the background and read in onPostExecute to build the reported path. On
 * success the dialog is not dismissed here.
 */
package com.lorlatec.jpgtopngconvertor.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.lorlatec.jpgtopngconvertor.Response.GetCompleteResponse;
import com.lorlatec.jpgtopngconvertor.Utils.CProgressDialog;
import com.lorlatec.jpgtopngconvertor.Utils.Constains;

import java.io.File;
import java.io.OutputStream;

/**
 * Writes the picked image in the asked format (Constains.JPG_CONVERTER, PNG_CONVERTER or
 * JPEG_CONVERTER) as a new entry made by Constains.getFileUri, named after the source with the new
 * extension. It answers getResponse(true, format, saved path, Uri), or on any failure dismisses
 * the dialog and answers getResponse(false, format, null, null).
 */
public class ConverterAsyncClass extends AsyncTask<Void, Void, Uri> {
    Context context;
    String filepath;
    CProgressDialog cProgressDialog;
    String format;
    GetCompleteResponse response;
    String fileName;

    public ConverterAsyncClass(Context context, Activity activity, String filepath, CProgressDialog cProgressDialog,
                               String format, GetCompleteResponse response) {
        this.context = context;
        this.filepath = filepath;
        this.cProgressDialog = cProgressDialog;
        this.format = format;
        this.response = response;
    }

    @Override
    protected void onPreExecute() {
        cProgressDialog.showDialog();
    }

    @Override
    protected Uri doInBackground(Void... voids) {
        // JPEG is the default. JPG_CONVERTER and any unmatched format write JPEG with
        // JPG_EXTENSION, and JPEG_CONVERTER changes only the extension.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        String extension = Constains.JPG_EXTENSION;
        String mime = "image/jpeg";
        if (format.equals(Constains.PNG_CONVERTER)) {
            compressFormat = Bitmap.CompressFormat.PNG;
            extension = Constains.PNG_EXTENSION;
            mime = "image/png";
        } else if (format.equals(Constains.JPEG_CONVERTER)) {
            extension = Constains.JPEG_EXTENSION;
        }
        try {
            // decodeFile returns null for a file that is no image, which ends the task with a
            // failure report.
            Bitmap bitmap = BitmapFactory.decodeFile(filepath);
            if (bitmap == null) {
                return null;
            }
            String name = new File(filepath).getName();
            // Only the part after the last dot is replaced: photo.jpg becomes photo.png and
            // a.b.jpg becomes a.b.png. A name with no dot, or whose only dot is its first
            // character, is kept whole before the extension.
            int dot = name.lastIndexOf('.');
            fileName = (dot > 0 ? name.substring(0, dot) : name) + extension;
            Uri uri = Constains.getFileUri(context, mime, fileName);
            if (uri == null) {
                return null;
            }
            // The stream closes even when compress fails or throws.
            try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
                // Quality is 100; PNG is lossless and ignores it.
                if (!bitmap.compress(compressFormat, 100, stream)) {
                    return null;
                }
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri != null) {
            // The reported path is built from the public root and fileName, not read back from the
            // Uri.
            response.getResponse(true, format, Constains.getPublicRootPath(context) + File.separator + fileName, uri);
        } else {
            cProgressDialog.dismissDialog();
            response.getResponse(false, format, null, null);
        }
    }
}
