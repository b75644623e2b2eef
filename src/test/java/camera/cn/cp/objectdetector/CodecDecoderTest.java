/*
 * Checks convertYUV420888ToNV21 against one small hand-built frame. The frame uses anonymous Image
 * and Image.Plane objects that return fixed sizes and strides, wrap the given byte arrays, and
 * report zero for timestamp, transform and scaling mode.
 */
package camera.cn.cp.objectdetector;

import static org.junit.Assert.assertArrayEquals;

import android.media.Image;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecDecoderTest {

    @Test
    public void paddedRowsAndPlanarChromaBecomeNV21() {
        // a 4x2 frame whose luma rows are padded to 8 bytes, with U and V in planes of their own
        Image frame = frame(4, 2, plane(new byte[] {1, 2, 3, 4, 0, 0, 0, 0, 5, 6, 7, 8}, 8, 1),
                plane(new byte[] {20, 21}, 2, 1), plane(new byte[] {30, 31}, 2, 1));

        // NV21 keeps each 4-byte luma row and drops the 4 padding bytes per row, giving 1 to 8. It
        // then interleaves chroma V before U across the 2x1 chroma grid, giving 30, 20, 31, 21.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 30, 20, 31, 21},
                CodecDecoder.convertYUV420888ToNV21(frame));
    }

    private static Image.Plane plane(byte[] bytes, int rowStride, int pixelStride) {
        return new Image.Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                // A new buffer wraps the array on each call, so every reader starts at position 0
                // whatever earlier reads consumed.
                return ByteBuffer.wrap(bytes);
            }
        };
    }

    private static Image frame(int width, int height, Image.Plane... planes) {
        return new Image() {
            @Override
            public int getFormat() {
                return android.graphics.ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Image.Plane[] getPlanes() {
                return planes;
            }

            @Override
            public void close() {
            }
        };
    }
}
