/*
 * Saves a copy of a recorded video, or a JPEG of a bitmap, into exportVideoDir under a new
 * timestamped name. It then asks the media scanner to index the file so that gallery apps see it.
 * Both paths share newFile, which creates the folder when it is missing, and scan, which returns
 * the path without waiting for the scan.
 */
package camera.cn.cp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Saves the camera screen's photos and videos into the album folder exportVideoDir and adds them
 * to the media store. Each save returns the saved file's path, or null when saving fails.
 */
public class FileUtils {

    /**
     * This field is non-final and static, so reassigning it redirects every later save.
     */
    public static String exportVideoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            + File.separator + "GimbalCamera" + File.separator;

    public static String addVideoToAlbum(Context context, File video) {
        File dst = newFile("VID_", ".mp4");
        try {
            // The source video stays in place. REPLACE_EXISTING overwrites a file with the same
            // name, which only happens if two saves fall in the same millisecond.
            Files.copy(video.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return null;
        }
        return scan(context, dst, "video/mp4");
    }

    public static String addBitmapToAlbum(Context context, Bitmap bitmap) {
        File dst = newFile("IMG_", ".jpg");
        try (OutputStream out = new FileOutputStream(dst)) {
            // Quality 100 is the maximum. A false return from compress counts as failure, just as
            // an IOException from opening or closing the stream does.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return scan(context, dst, "image/jpeg");
    }

    private static File newFile(String prefix, String suffix) {
        File dir = new File(exportVideoDir);
        // The result of mkdirs is ignored. If the folder cannot be made, the following write
        // throws an IOException and the caller gets null.
        dir.mkdirs();
        // Produces names like IMG_ followed by the epoch milliseconds and .jpg.
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    private static String scan(Context context, File file, String mimeType) {
        // The scan runs asynchronously with no callback, so the file may not be in the media store
        // yet when the path is returned.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType}, null);
        return file.getPath();
    }
}
