package com.cp.blelibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a picture into thermal-printer rows (BleHelper's print path): scale to the 384-dot head,
 * gray, optionally dither, then one '1'/'0' string per dot row, packed 8 dots to a byte.
 */
public class ImageUtils {
    /** Dots per printed row. */
    private static final int PRINT_WIDTH = 384;

    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap resizeImageheigh(Bitmap bitmap, int h) {
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), h, true);
    }

    /**
     * A blank white strip fed before the picture.
     */
    public static Bitmap FirstBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(PRINT_WIDTH, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /**
     * first above second, on white, as wide as the wider one.
     */
    public static Bitmap addBitmap(Bitmap first, Bitmap second) {
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    public static Bitmap getGrayBitmap(Bitmap bitmap) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    /**
     * One string per row; a dot prints ('1') when its gray level is below 240.
     */
    public static List<String> getDataHs240(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        int[] gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            gray[i] = Color.red(pixels[i]);
        }
        return rows(gray, width, 240);
    }

    /**
     * Floyd-Steinberg dithering (weights 7, 3, 5, 1 sixteenths) of a gray bitmap; each value comes
     * out 0 or 255.
     */
    public static int[] convertGreyImgByFloyd16(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            gray[i] = Color.red(pixels[i]);
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int value = gray[i] < 128 ? 0 : 255;
                int error = gray[i] - value;
                gray[i] = value;
                if (x + 1 < width) gray[i + 1] += error * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) gray[i + width - 1] += error * 3 / 16;
                    gray[i + width] += error * 5 / 16;
                    if (x + 1 < width) gray[i + width + 1] += error / 16;
                }
            }
        }
        return gray;
    }

    /**
     * Rows of PRINT_WIDTH dots from dithered values; a dot prints below 200.
     */
    public static List<String> getDataH200(int[] pixels) {
        return rows(pixels, PRINT_WIDTH, 200);
    }

    private static List<String> rows(int[] gray, int width, int threshold) {
        List<String> rows = new ArrayList<>();
        for (int start = 0; start + width <= gray.length; start += width) {
            StringBuilder row = new StringBuilder(width);
            for (int x = 0; x < width; x++) {
                row.append(gray[start + x] < threshold ? '1' : '0');
            }
            rows.add(row.toString());
        }
        return rows;
    }

    public static List<List<String>> groupByList(List<String> list, int size) {
        List<List<String>> groups = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            groups.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return groups;
    }

    /**
     * Packs the rows 8 dots to a byte (first dot in the high bit) and cuts the bytes into packets
     * of packetSize.
     */
    public static List<byte[]> getByte(List<List<String>> groups, int packetSize) {
        StringBuilder bits = new StringBuilder();
        for (List<String> group : groups) {
            for (String row : group) {
                bits.append(row);
            }
        }
        byte[] all = new byte[bits.length() / 8];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) Integer.parseInt(bits.substring(i * 8, i * 8 + 8), 2);
        }
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < all.length; i += packetSize) {
            byte[] packet = new byte[Math.min(packetSize, all.length - i)];
            System.arraycopy(all, i, packet, 0, packet.length);
            packets.add(packet);
        }
        return packets;
    }
}
