/*
 * Captures the device screen through MediaProjection and feeds each mirrored frame to the shared
 * YoloScreenUtils instance, with Bitmap helpers for JPEG compression and saving. The calls must
 * come in order: initMediaCodec prepares YoloScreenUtils with a 480x640 size, InitMPManager
 * obtains the projection manager, StartScreenCapture opens the system consent screen, and
 * onActivityResult turns the grant into a MediaProjection. setImageReader then mirrors the display
 * into an RGBA ImageReader whose listener passes frames on. The reader, its surface, the
 * background handler and the published frame buffer are static, so every instance shares them.
 */
package org.tensorflow.lite.examples.detection;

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
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.opengl.GLES11Ext;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import camera.cn.cp.ui.yolo.YoloScreenUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class RecordServiceUtils {
    private static final String TAG = "ScreenRecord";
    public static final int REQUEST_CODE_A = 1001;
    /**
     * These sizes are not final, and they set the ImageReader, the virtual display and the crop in
     * DetectorImage together.
     */
    public static int VIDEO_WIDTH = 480;
    public static int VIDEO_HEIGHT = 640;
    public static final int VIDEO_DPI = 1;
    public static final int VIDEO_FRAMERATE = 30; // 么秒的帧率
    /**
     * This is computed once when the class loads: 480 * 640 * 5 = 1,536,000. Later changes to
     * VIDEO_WIDTH or VIDEO_HEIGHT do not update it.
     */
    public static final int VIDEO_BITRATE =  VIDEO_WIDTH * VIDEO_HEIGHT * 5;
    public static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static final int VIDEO_IFRAME_INTER = 1;
    /**
     * Created when the class loads; setImageReader replaces the surface built from it with the
     * ImageReader's own surface.
     */
    private static SurfaceTexture surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    private MediaProjectionManager mMediaProjectionManager;
    private  VirtualDisplay mVirtualDisplay;
    /**
     * Static, so calling close() on any instance closes the reader for all of them.
     */
    private static ImageReader mImageReader;
    private static Surface mImageReaderSurface=new Surface(surfaceTexture);
    private int mWidthPixels,mHeightPixels;
    protected MediaCodec mEncoder;
    private long pts;
    private Activity mActivity;
    private Surface mSurface;
    private int TIMEOUT_USEC = 0;
    // 编码相关参数
    private byte[] pps;
    private byte[] sps;
    private int mId;
    protected boolean isRun = false;
    private Surface surface ;

    private static int bitmapWidth;
    //是否正在处理帧
    private boolean isProcessingFrame = false;
    private int saveBitmapCount=0;
    private Runnable imageConverter;
    private Runnable postInferenceCallback;
    private static YoloScreenUtils yoloScreenUtils;
    private static CameraManager cameraManager;
    private static Handler mBackgroundHandler;
    private static ByteBuffer  mBuffers;
    public static  DisplayMetrics getScreenInfo(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);
        return dm;
    }

    /**
     * Calls close() first, so a second call releases the previous reader and virtual display
     * before recording the new screen metrics.
     */
    public void initMediaCodec(Activity mActivity) {
        close();

        final DisplayMetrics metrics =  getScreenInfo(mActivity);
        this.mActivity = mActivity;
        mWidthPixels = metrics.widthPixels;
        mHeightPixels = metrics.heightPixels;

        yoloScreenUtils = YoloScreenUtils.getYoloScreenUtils();
        // Clears the YoloScreenUtils init flag, then gives it a fixed 480x640 size that matches
        // the default VIDEO_WIDTH and VIDEO_HEIGHT, with a last argument of 0.
        yoloScreenUtils.setInit(false);
        Size size=new Size(480, 640);
        yoloScreenUtils.onPreviewSizeChosen(mActivity,size, 0);
        Log.i("currentTimeMillis", "mWidthPixels-:" + mWidthPixels + "x" + mHeightPixels);
    }

    private void setMediaProjection(MediaProjection mp) {

        setImageReader(mp);
        Log.i("currentTimeMillis", "mWidthPixels-:" + mWidthPixels + "x" + mHeightPixels);
    }
    public void setImageReader(MediaProjection mp){
        // With at most two images, the reader cannot hand out a third until one is closed, so
        // consumers must close each frame.
        mImageReader = ImageReader.newInstance(VIDEO_WIDTH, VIDEO_HEIGHT, PixelFormat.RGBA_8888, 2);
        surfaceTexture.setDefaultBufferSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        mImageReaderSurface = mImageReader.getSurface();
        // AUTO_MIRROR copies the default display's content into the reader surface at 480x640 and
        // DPI 1. The display's callbacks run on the shared background handler.
        mVirtualDisplay =  mp.createVirtualDisplay("ScreenRecord-display", VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_DPI, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReaderSurface, null,getBackgroundHandler());
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Log.e("onImageAvailable", "---getImageFormat----:"+imageReader.getMaxImages());
                // Passes the reader itself, not an image, so acquiring and closing frames is left
                // to YoloScreenUtils.
                yoloScreenUtils.onImageAvailable(imageReader,VIDEO_WIDTH,VIDEO_HEIGHT);
            }
        },null);

    }


    private  synchronized  void  DetectorImage(final Image image) {
        if (image == null) return;
        int imageWidth = image.getWidth();
        image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        if (planes == null) return;
        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // RGBA rows can be padded. For example, with pixelStride 4 and rowStride 1984 at width
        // 480, rowPadding = 1984 - 1920 = 64, so bitmapWidth = 480 + 16 = 496.
        int rowPadding = rowStride - pixelStride * imageWidth;
        bitmapWidth = imageWidth + rowPadding / pixelStride;
        // The height comes from VIDEO_HEIGHT, not from the image.
        final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);

        bitmap.copyPixelsFromBuffer(buffer);
        // Closing right after the copy frees the reader slot for the next frame.
        image.close();
        // Crops away the padded columns, back to VIDEO_WIDTH x VIDEO_HEIGHT.
        Bitmap.createBitmap(bitmap, 0, 0,VIDEO_WIDTH, VIDEO_HEIGHT);
        bitmap.recycle();
    }



    public void close() {
        // Only drops the reference; the projection itself is not stopped here.
        if(mMediaProjectionManager != null){
            mMediaProjectionManager = null;
        }
        if(mSurface != null){
            mSurface.release();
            mSurface = null;
        }
        if(mImageReader != null){
            mImageReader.close();
            mImageReader = null;
        }
        if(mVirtualDisplay != null){
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }



    /**
     * Works as a one-frame gate. It stores two callbacks: getRgbBytes publishes this frame's
     * buffer, and readyForNextImage closes the image and reopens the gate. Until readyForNextImage
     * runs, every new frame is dropped.
     */
    public void  YOLO5(Image image){
        try {
            // While a frame is in flight, the new image is closed at once so the two-image reader
            // does not run out of slots.
            if (isProcessingFrame) {
                image.close();
                return;
            }
            isProcessingFrame = true;
            Trace.beginSection("imageAvailable");
            final Image.Plane[] planes = image.getPlanes();
            if(planes.length <=0)return;
            // The plane buffer belongs to the Image and must not be read after
            // postInferenceCallback closes it.
            final ByteBuffer  buffers=planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            int rowPadding = rowStride - pixelStride * VIDEO_WIDTH;
            // Uses the same padding arithmetic as DetectorImage, here based on VIDEO_WIDTH.
            bitmapWidth = VIDEO_WIDTH + rowPadding / pixelStride;
            imageConverter =
                    new Runnable() {
                        @Override
                        public void run() {
                            mBuffers=buffers;
                        }
                    };
            postInferenceCallback =
                    new Runnable() {
                        @Override
                        public void run() {
                            if(image==null)
                                return ;
                            image.close();
                            isProcessingFrame = false;
                        }
                    };

        }catch (Exception e){
            Trace.endSection();
            return;
        }
        Trace.endSection();
    }







    /**
     * Lazily starts a single HandlerThread. Because the field is static, all instances post to the
     * same looper.
     */
    public static Handler getBackgroundHandler(){
        if(mBackgroundHandler == null){
            HandlerThread mBackgroundThread = new HandlerThread("background");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        }
        return mBackgroundHandler;
    }

    protected synchronized void runInBackground(final Runnable r) {
        // If getBackgroundHandler has never been called, the runnable is silently dropped.
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(r);
        }
    }
    protected ByteBuffer getRgbBytes() {
        // Requires a prior YOLO5 call, since imageConverter is null until then.
        imageConverter.run();
        return mBuffers;
    }
    protected void readyForNextImage() {
        if (postInferenceCallback != null) {
            postInferenceCallback.run();
        }
    }


    public void InitMPManager(Activity act){
        this.mActivity = act;
        mMediaProjectionManager = (MediaProjectionManager) mActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }
    /**
     * 调用这个方法开始录屏事件
     * @param act Activity
     */
    public void StartScreenCapture(Activity act){
        // InitMPManager must run first, or this throws.
        if(mMediaProjectionManager == null){
            throw new RuntimeException("InitMPManager");
        }
        // The result comes back to the activity's onActivityResult with REQUEST_CODE_A, which must
        // forward it here.
        act.startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(),RecordServiceUtils.REQUEST_CODE_A);
    }
    /**
     * 在调用者的Activity中调用该方法
     * @param requestCode Activity requestCode
     * @param resultCode Activity resultCode
     * @param data Data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        // Any exception here, including the missing-manager check, is caught and shown in a toast,
        // like a missing projection.
        try{
            Log.i(TAG,"requestCode2:"+requestCode+"---resultCode:"+resultCode);
            MediaProjection media;
            if(mMediaProjectionManager == null){
                throw new RuntimeException("InitMPManager");
            }
            Log.i(TAG,"requestCode3:"+requestCode+"---resultCode:"+resultCode);
            // The resultCode and data from the consent screen are exchanged for the projection; a
            // refused grant yields null.
            media = mMediaProjectionManager.getMediaProjection(resultCode, data);
            if(media == null){
                Toast.makeText(mActivity,"程序发生错误:"+"MediaProjection@1",Toast.LENGTH_SHORT).show();
                return;
            }
            setMediaProjection(media);

        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(mActivity,"程序发生错误:"+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }


    private void StopScreenCapture(){
        // Releases the virtual display before stopping the encoder. Exceptions from the encoder
        // are only printed.
        mVirtualDisplay.release();
        try{
            mEncoder.stop();
            mEncoder.release();
            mEncoder=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * 质量压缩
     */
    public static Bitmap compressAndSave(Bitmap bmp) {
        // 得到图片大小 100kb = 102400byte
        int bitmapSize = getBitmapSize(bmp);
        // Compares the in-memory allocation size, not an encoded size. A 480x640 ARGB_8888 bitmap
        // takes 1,228,800 bytes, so it goes on to compression.
        if(bitmapSize<100*1024){
            return bmp;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里60表示压缩40%,把压缩后的数据存到baos中
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        // The loop starts from 10, not 60. If the quality-60 JPEG is still over 100 KB, it retries
        // at 8, 6, 4, 2 and 0, or jumps straight to 0 when the output is over 1,024,000 bytes.
        // Quality 0 ends the loop whatever the size.
        int options = 10;
        byte[] bytes = baos.toByteArray();

        // 循环判断压缩后图片是否超过存储限制,
        while (bytes.length > 100*1024 && options > 0) {
            // 重置baos
            baos.reset();
            //如果图片很大，就每次减10，提高压缩效率
            if(bytes.length>10*1024*100){
                options-=10;
            }else{
                options-=2;
            }
            // 将options的值放在这个函数里质量压缩会产生作用（compress(Bitmap.CompressFormat.JPEG,
            // quality, stream)，
            // 这里quality越大压缩越小，图片质量越好）
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            bytes = baos.toByteArray();
        }
        // 这里的bitmap是最终压缩后的bitmap
        BitmapFactory.Options option = new BitmapFactory.Options();
        // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4 for the decoded result.
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        option.inScaled=false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, option);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取bitmap大小
     */
    public static int  getBitmapSize(Bitmap bitmap){
        // On older API levels it falls back to getByteCount, and then to rowBytes * height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { // API 12
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
    public  static  String saveBitmap(Bitmap bm) {
        String path1 =Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM)+"/UDP/";

        Log.i("saveBitmap", "path:" + path1);
        File f = new File(path1);
        if (!f.exists()) {
            f.mkdirs();
        }
        // If the directory still cannot be created, the directory path is returned rather than a
        // file path.
        if (!f.exists()) {
            if (!f.mkdirs()) {
                Log.i("saveBitmap", "path:无法保存照片");
                return  path1;
            }
        }
        // The file name is the current time in milliseconds, so files saved in the same
        // millisecond would share a name.
        String path=path1+System.currentTimeMillis()+"_yolo.jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
            bos.flush();
            bos.close();
            Log.i("saveBitmap", "path:保存成功:"+path);
            return  path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException while writing.
        return null;
    }

}
