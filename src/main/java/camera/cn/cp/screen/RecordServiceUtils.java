/*
 * Mirrors the screen into an ImageReader of VIDEO_WIDTH x VIDEO_HEIGHT RGBA frames and hands each
 * frame to YoloScreenUtils, with helpers for frame buffers and JPEG bitmaps. Calls must run in
 * order: initMediaCodec, then InitMPManager, then StartScreenCapture, then onActivityResult, which
 * builds the reader and virtual display. initMediaCodec first calls close and creates the
 * SurfaceTexture that setImageReader relies on. The reader, YoloScreenUtils reference, background
 * handler and published buffer are static, so every instance shares them. YOLO5 stores a frame's
 * buffer and the step that releases it; getRgbBytes and readyForNextImage run those steps later.
 */
package camera.cn.cp.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.opengl.GLES11Ext;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import camera.cn.cp.ui.yolo.YoloScreenUtils;

import com.cp.blelibrary.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 录屏
 */
public class RecordServiceUtils {

    public static final int VIDEO_IFRAME_INTER = 1;
    public static final int VIDEO_FRAMERATE = 30;
    public static final int VIDEO_DPI = 1;
    public static int VIDEO_WIDTH = 480;
    public static int VIDEO_HEIGHT = 640;
    /**
     * Computed once at class load from the starting sizes: 480 * 640 * 5 = 1,536,000; later
     * changes to VIDEO_WIDTH or VIDEO_HEIGHT do not change it.
     */
    public static final int VIDEO_BITRATE = VIDEO_WIDTH * VIDEO_HEIGHT * 5;
    /**
     * SeceenSActivity matches this code before forwarding the result here.
     */
    public static final int REQUEST_CODE_A = 1001;
    private MediaProjectionManager mMediaProjectionManager;

    private static final String TAG = "ScreenRecord";

    /**
     * One static instance, so the callback that close unregisters is the same object
     * setImageReader registered.
     */
    private static final MediaProjection.Callback MEDIA_PROJECTION_CALLBACK = new MediaProjection.Callback() {
    };

    private Activity mActivity;
    private int mWidthPixels, mHeightPixels;
    MediaProjection projection;
    private Surface mSurface;
    private VirtualDisplay mVirtualDisplay;
    private int TIMEOUT_USEC = 0;
    public static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    private long pts;
    private int mId;
    private byte[] sps;
    private byte[] pps;
    private Surface surface;
    private int saveBitmapCount = 0;
    /**
     * Static, so close on any instance closes the reader for all of them.
     */
    private static ImageReader mImageReader;

    private Surface mImageReaderSurface;

    protected MediaCodec mEncoder;

    protected boolean isRun = false;
    private static CameraManager cameraManager;

    private static YoloScreenUtils yoloScreenUtils;

    public static DisplayMetrics getScreenInfo(Context context) {
        DisplayMetrics displayMetrics;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Calling close first releases any projection, reader, display and texture from an earlier
     * run, so this also works as a reset.
     */
    public void initMediaCodec(Activity activity) {

        close();

        DisplayMetrics displayMetrics = getScreenInfo(activity);
        //图像传输缓存 处理
        this.mActivity = activity;
        // Must exist before setImageReader, which sizes this texture; its Surface is replaced by
        // the reader's surface there.
        surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        //这样我们就拿到了mImageReaderSurface
        mImageReaderSurface = new Surface(surfaceTexture);


        this.mWidthPixels = displayMetrics.widthPixels;
        this.mHeightPixels = displayMetrics.heightPixels;
        yoloScreenUtils = YoloScreenUtils.getYoloScreenUtils();
        yoloScreenUtils.setInit(false);
        Size previewSize = new Size(VIDEO_WIDTH, VIDEO_HEIGHT);

        yoloScreenUtils.setScreenPixels(mWidthPixels, mHeightPixels);
        yoloScreenUtils.onPreviewSizeChosen(mActivity, previewSize, 0);
        Logger.i("currentTimeMillis", "mWidthPixels-:" + mWidthPixels + "x" + mHeightPixels+"---:"+ YoloScreenUtils.getmDetector_type());
    }

    private void setMediaProjection(MediaProjection mediaProjection) {
        setImageReader(mediaProjection);
        Logger.i("currentTimeMillis", "mWidthPixels-:" + mWidthPixels + "x" + mHeightPixels);
    }

    private SurfaceTexture surfaceTexture;

    /**
     * Only passes the id to YoloScreenUtils; nothing is stored on this instance.
     */
    public void setmId(int mId) {
        YoloScreenUtils.setCameraId(mId);
    }

    /**
     * 初始化ImageReader，并与mediaProjection关联
     * 对于mImageReaderSurface十分重要
     * mediaProjection本身不具备数据来源，根本就没办法录制，有了个这个mImageReaderSurface我们就有了数据
     * @param mediaProjection
     */
    public void setImageReader(MediaProjection mediaProjection) {
        //再一次大道至简，图像数据源的初始化没有想象中那么复杂，只需要创建一个ImageReader，就可以源源不断的接受到我们的图像数据
        //所以这里只需要一个new操作或者说new+set操作Surface就可以了，需要把图像数据按什么格式存储与分发
        //ImageFormat.FLEX_RGBA_8888图像格式 PixelFormat.RGBA_8888 表示每个元素的像素格式，不同的图像格式可以呈现出不同的效果，比如黑白与彩色
        // VIDEO_WIDTH、VIDEO_HEIGHT 为创建的图像的尺寸
        //2 ：为 maxImages 图片队列最大长度
        mImageReader = ImageReader.newInstance(VIDEO_WIDTH, VIDEO_HEIGHT, PixelFormat.RGBA_8888, 2);

        // Throws if initMediaCodec has not run, or if close ran after it, because close nulls
        // surfaceTexture.
        surfaceTexture.setDefaultBufferSize(VIDEO_WIDTH, VIDEO_HEIGHT);

        //设置图像分发到mImageReaderSurface去
        mImageReaderSurface = mImageReader.getSurface();

        //选择图像数据源mediaProjection
        mediaProjection.registerCallback(MEDIA_PROJECTION_CALLBACK, null);
        // Kept so close can stop the projection and unregister the callback.
        projection = mediaProjection;
//在imageReader每次有更新的时候回调
        Logger.e("onImageAvailable", "---setImageReader----:");
        // With a null handler, frames arrive on the looper of the calling thread, which is the
        // main thread when this runs from an activity result.
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Logger.e("onImageAvailable", "---getImageFormat----:" + imageReader.getMaxImages() + "---yoloScreenUtils" + yoloScreenUtils);
                // The reader is passed on with the fixed frame size; no image is acquired here.
                yoloScreenUtils.onImageAvailable(imageReader, VIDEO_WIDTH, VIDEO_HEIGHT);

            }
        }, null);
        //把mediaProjection与mImageReaderSurface建立联系
        mVirtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecord-display", VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_DPI,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReaderSurface, null, getBackgroundHandler());
    }

    private static int bitmapWidth;

    /**
     * The Bitmap is made wider than the image so copyPixelsFromBuffer can take each row with its
     * padding; the crop then keeps only the visible VIDEO_WIDTH x VIDEO_HEIGHT area.
     */
    private synchronized void DetectorImage(Image image) {

        if (image == null) {
            return;
        }

        final int width = image.getWidth();
        final int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        if (planes == null) {
            return;
        }

        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        int rowPadding = rowStride - pixelStride * width;
        // Example: width 480, pixelStride 4 and rowStride 1984 give rowPadding 1984 - 1920 = 64,
        // so bitmapWidth = 480 + 64 / 4 = 496.
        bitmapWidth = width + rowPadding / pixelStride;
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmapWidth, VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);

        mutableBitmap.copyPixelsFromBuffer(buffer);
        // Closed as soon as the pixels are copied, because the Bitmap holds its own copy.
        image.close();

        Bitmap cropBitmap = Bitmap.createBitmap(mutableBitmap, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT);
        mutableBitmap.recycle();
        mutableBitmap = null;
    }


    /**
     * Each resource is nulled once released, so a repeated call skips them;
     * yoloScreenUtils.onPause still runs every time.
     */
    public void close() {
        if (mMediaProjectionManager != null) {
            // Because this is cleared, InitMPManager must run again after any close or
            // initMediaCodec before StartScreenCapture.
            mMediaProjectionManager = null;
        }
        if (projection != null) {
            projection.stop();
            projection.unregisterCallback(MEDIA_PROJECTION_CALLBACK);
            projection = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Static, so it is non-null once any instance has run initMediaCodec.
        if (yoloScreenUtils != null) {
            yoloScreenUtils.onPause();
        }
    }

    private Runnable imageConverter;
    private Runnable postInferenceCallback;
    /**
     * Set while a frame's buffer is held, and cleared only by postInferenceCallback through
     * readyForNextImage.
     */
    private boolean isProcessingFrame = false;

    /**
     * If a frame is still being processed, the new image is closed and dropped. Otherwise the
     * buffer is captured, and two deferred steps are stored: getRgbBytes publishes it to mBuffers,
     * and readyForNextImage closes the image and clears the busy flag. Because closing an Image
     * invalidates its buffers, the buffer stays usable only until readyForNextImage runs.
     */
    public void YOLO5(final Image latestImage) {
        try {
            if (isProcessingFrame) {
                latestImage.close();
                return;
            }
            isProcessingFrame = true;
            Trace.beginSection("imageAvailable");
            Image.Plane[] planes = latestImage.getPlanes();
            if (planes.length <= 0) {
                return;
            }
            ByteBuffer buffers = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Uses VIDEO_WIDTH rather than the image's own width; at 480 wide, a 1984-byte row
            // with 4-byte pixels gives bitmapWidth 496.
            int rowPadding = rowStride - pixelStride * VIDEO_WIDTH;
            bitmapWidth = VIDEO_WIDTH + rowPadding / pixelStride;

            imageConverter =
                    new Runnable() {
                        @Override
                        public void run() {
                            mBuffers = buffers;
                        }
                    };

            postInferenceCallback =
                    new Runnable() {
                        @Override
                        public void run() {
                            if (latestImage == null) {
                                return;
                            }
                            latestImage.close();
                            isProcessingFrame = false;
                        }
                    };
        } catch (Exception e) {
            Trace.endSection();
            return;
        }
        Trace.endSection();
    }

    /**
     * An additional thread for running tasks that shouldn't block the UI.
     */
    private static Handler mBackgroundHandler;

    /**
     * Starts the "background" HandlerThread on first use and reuses it afterwards;
     * createVirtualDisplay receives this handler.
     */
    public static Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread backgroundThread = new HandlerThread("background");
            backgroundThread.start();
            mBackgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * If getBackgroundHandler has never run, the Runnable is silently dropped.
     */
    protected synchronized void runInBackground(final Runnable r) {
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(r);
        }
    }

    private static ByteBuffer mBuffers;

    /**
     * Needs a prior YOLO5 call, because imageConverter is null until then.
     */
    protected ByteBuffer getRgbBytes() {
        imageConverter.run();
        return mBuffers;
    }

    protected void readyForNextImage() {
        if (postInferenceCallback != null) {
            postInferenceCallback.run();
        }
    }


    public void InitMPManager(Activity activity) {
        mActivity = activity;
        mMediaProjectionManager = (MediaProjectionManager) mActivity.getSystemService(
                Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * The consent result returns to the activity's onActivityResult with REQUEST_CODE_A.
     */
    public void StartScreenCapture(Activity activity) {
        Logger.i(TAG, "requestCode2:" + activity + "---InitMPManager:" + activity);
        if (mMediaProjectionManager == null) {
            throw new RuntimeException("InitMPManager");
        } else {
            activity.startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(),
                    REQUEST_CODE_A);
        }
    }

    /**
     * Any exception here, including the one for a missing InitMPManager, is caught and shown in a
     * toast, like a missing projection.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.i(TAG, "requestCode2:" + requestCode + "---resultCode:" + resultCode);
            if (mMediaProjectionManager == null) {
                throw new RuntimeException("InitMPManager");
            }
            Logger.i(TAG, "requestCode3:" + requestCode + "---resultCode:" + resultCode);
            // getMediaProjection returns null unless the result code is RESULT_OK, which the null
            // branch below handles.
            MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode,
                    data);
            if (mediaProjection == null) {
                Toast.makeText(mActivity, "程序发生错误:MediaProjection@1", Toast.LENGTH_SHORT).show();
            } else {
                setMediaProjection(mediaProjection);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "程序发生错误:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 停止录屏
     */
    private void StopScreenCapture() {
        //释放实例
        mVirtualDisplay.release();
        try {
            // stop comes before release, and any exception from either call is printed rather than
            // thrown.
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 压缩Bitmap，把JPEG数据压缩到100kb以内
     */

    public static Bitmap compressAndSave(Bitmap src) {
        if (getBitmapSize(src) < 100 * 1024) {
            return src;
        }
        int quality = 60;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int lenth = 100 * 1024;
        if (baos.toByteArray().length > lenth) {
            quality = 10;
        }
        byte[] bytes = baos.toByteArray();
        // Example: 300 KB at quality 60 sets quality 10, then 8, 6, and so on, re-encoding until
        // the data fits or quality reaches 0. Data over 1000 KB drops quality 10 per pass instead,
        // so it goes straight from 10 to 0.
        while (bytes.length > lenth && quality > 0) {
            baos.reset();
            if (bytes.length > 1000 * 1024) {
                quality = quality - 10;
            } else {
                quality = quality - 2;
            }
            src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            bytes = baos.toByteArray();
        }
        BitmapFactory.Options sampleOpts = new BitmapFactory.Options();
        sampleOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        sampleOpts.inScaled = false;
        // Decodes into a new RGB_565 bitmap with inScaled off, so its pixel size matches the
        // source.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, sampleOpts);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Falls back to older measures on older API levels; from KitKat on, it uses the allocation
     * size, which can exceed the pixel data size.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    /**
     * Writes <DCIM>/UDP/<current millis>_yolo.jpg at quality 100. It returns that file path on
     * success, null on an IOException, and the directory path if the directory cannot be created.
     */
    public static String saveBitmap(Bitmap bmp) {
        String pathFormat = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/UDP/";
        Logger.i("saveBitmap", "path:" + pathFormat);
        File file = new File(pathFormat);
        if (!file.exists()) {
            file.mkdirs();
        }
        // mkdirs is tried a second time here if the directory is still missing.
        if (file.exists() || file.mkdirs())
        {
            String filePath = pathFormat + System.currentTimeMillis() + "_yolo.jpg";
            try {
                FileOutputStream fos = new FileOutputStream(filePath);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                Logger.i("saveBitmap", "path:" + "保存成功:" + filePath);
                return filePath;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            Logger.i("saveBitmap", "path:" + "无法保存照片");
        }
        return pathFormat;
    }

}
