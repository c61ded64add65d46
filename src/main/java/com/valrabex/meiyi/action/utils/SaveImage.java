/*
 * Writes a bitmap as a full-quality JPEG into a "pic" folder under the app's cache directory. It
 * uses the external cache when external storage is mounted, and the internal cache otherwise or
 * when building the external path throws. Returns the written file, or null when opening or
 * writing the stream fails.
 */
package com.valrabex.meiyi.action.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage {
    private static String fileDir = "pic";

    public static File save(Context mContext, Bitmap bitmap, String fileName) {
        File fileParent = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {//判断SDcard是否存在
            try {
                // If getExternalCacheDir() returns null, the resulting exception is caught below
                // and the internal cache is used instead.
                fileParent = new File(mContext.getExternalCacheDir().getPath() + File.separator + fileDir);

            } catch(Exception e) {
                e.printStackTrace();
                fileParent = new File(mContext.getCacheDir().getPath() + File.separator + fileDir);
            }
        } else {
            fileParent = new File(mContext.getCacheDir().getPath() + File.separator + fileDir);
        }

        // The result of mkdirs is ignored; if the folder cannot be created, the FileOutputStream
        // below throws and the method returns null.
        fileParent.mkdirs();
        File file = new File(fileParent, fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
