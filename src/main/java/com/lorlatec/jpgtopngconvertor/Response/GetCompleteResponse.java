package com.lorlatec.jpgtopngconvertor.Response;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Two separate callbacks: one hands over a bitmap, the other the outcome, extension, type and
 * output Uri.
 */
public interface GetCompleteResponse {
    void getBitmap(Bitmap bitmap);

    void getResponse(boolean b, String extention, String type, Uri fileUri);
}
