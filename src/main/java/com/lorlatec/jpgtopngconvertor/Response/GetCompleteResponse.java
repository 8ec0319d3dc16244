package com.lorlatec.jpgtopngconvertor.Response;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Two separate callbacks: one hands over a bitmap, the other the outcome, format, saved path and
 * output Uri.
 */
public interface GetCompleteResponse {
    void getBitmap(Bitmap bitmap);

    void getResponse(boolean status, String format, String filename, Uri fileUri);
}
