/*
 * Encodes a Bitmap to PNG bytes in memory and can recycle the bitmap afterwards.
 */
package com.dalrotix.and.footer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] compressToPng(Bitmap bitmap, boolean recycle) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // Recycling runs only after compress has written the bytes, and the caller must not use
        // the bitmap after that.
        if (recycle) bitmap.recycle();
        byte[] bytes = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
