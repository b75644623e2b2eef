/*
 * Converts the top-left width×height pixels of a bitmap into NV21 bytes. The output is a
 * full-resolution luma plane followed by interleaved V/U pairs, each taken from the top-left pixel
 * of a 2×2 block.
 */
package camera.cn.cp.utils;

import android.graphics.Bitmap;

/**
 * Turns a bitmap into an NV21 (YUV 4:2:0) frame for the face tracker.
 */
public class BitmapUtil {

    public static byte[] getNV21(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] yuv = new byte[width * height * 3 / 2];
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                // Uses BT.601 limited-range integer math, where +128 rounds before the shift. For
                // pure white: (220*255+128)>>8 = 219, plus 16 gives 235.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                // With an odd width there are more even-position samples than chroma bytes. This
                // guard drops the pairs that would run past the array's end.
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    // NV21 stores V before U in each pair.
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
        return yuv;
    }
}
