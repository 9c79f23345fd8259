// Stand-in for the GPU library's image helper: writes a bitmap as a JPEG into the photo folder.
package org.wysaid.myUtils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    // The photo folder, which the album lists.
    public static String getPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "FilmCamera").getPath();
    }

    // Returns the new file's path, or null when it could not be written.
    public static synchronized String saveBitmap(Bitmap bitmap) {
        File folder = new File(getPath());
        folder.mkdirs();
        long stamp = System.currentTimeMillis();
        File file = new File(folder, stamp + ".jpg");
        while (file.exists()) {
            file = new File(folder, ++stamp + ".jpg");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
