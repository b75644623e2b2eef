/*
 * Builds one Matrix that maps a camera frame into a destination area.
 */
package org.tensorflow.lite.examples.detection.env;

import android.graphics.Matrix;

/**
 * 图像坐标变换
 */
public class ImageUtils {

    /**
     * 把 srcWidth x srcHeight 的帧旋转 applyRotation 度（90 的倍数）并缩放到 dstWidth x dstHeight。
     * maintainAspectRatio 为 true 时两个方向用同一比例（取较大者，超出部分被裁掉）。
     */
    public static Matrix getTransformationMatrix(final int srcWidth, final int srcHeight,
                                                 final int dstWidth, final int dstHeight,
                                                 final int applyRotation, final boolean maintainAspectRatio) {
        final Matrix matrix = new Matrix();
        if (applyRotation != 0) {
            // 以帧中心为原点旋转
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(applyRotation);
        }
        // 旋转 90/270 度后宽高互换
        final boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        final int inWidth = transpose ? srcHeight : srcWidth;
        final int inHeight = transpose ? srcWidth : srcHeight;
        if (inWidth != dstWidth || inHeight != dstHeight) {
            final float scaleX = dstWidth / (float) inWidth;
            final float scaleY = dstHeight / (float) inHeight;
            if (maintainAspectRatio) {
                // Example: 640x480 at 90 degrees into 300x300 is seen as 480x640, scales 0.625 and
                // 0.46875, takes 0.625 and yields 300x400, so 100 px spill past the destination.
                final float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else {
                matrix.postScale(scaleX, scaleY);
            }
        }
        if (applyRotation != 0) {
            // Moves the centred image to the destination centre; without rotation the frame stays
            // anchored at its top-left corner.
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }
}
