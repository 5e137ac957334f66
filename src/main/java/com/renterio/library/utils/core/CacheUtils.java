package com.renterio.library.utils.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images kept on external storage under a name, such as the splash image under its image id.
 */
public class CacheUtils {

    private static File cacheDir() {
        return new File(Environment.getExternalStorageDirectory(), "imageCache");
    }

    /**
     * Null when nothing is stored under that name.
     */
    public static Bitmap getBitmapFormSDCard(String name) {
        File file = new File(cacheDir(), name);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static void cacheBitmapToSDCard(Bitmap bitmap, String name) {
        File dir = cacheDir();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.info(CacheUtils.class, e.getMessage());
        }
    }
}
