/*
 * Formats byte counts for display and holds shared static bitmaps.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

import android.graphics.Bitmap;

import java.text.DecimalFormat;

public class File_Size
{
    public static Bitmap bitmap, make_original;
    public static String app_name = "Image Compressor";

    public static String getFileSize(long size)
    {
        if (size <= 0)
        {
            return "0";
        }
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // digitGroups is floor(log base 1024 of size); for example, 1536 gives 1, so 1536/1024
        // prints "1.5 kB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
