/*
 * Renders the FaceUnity camera preview on a GLSurfaceView, captures photos and videos from the
 * rendered texture, and sends startLeft, startRight and stop calls to a connected Bluetooth device
 * based on face position, hand gestures, keys and the orientation sensor. The GL listener runs
 * once per frame. onRenderBefore records the frame and view sizes and the view-to-camera scale.
 * onRenderAfter passes the output texture to the video, photo and YOLO helpers whenever their
 * flags ask for a frame. Face rectangles are converted to view coordinates, and face() compares
 * them with the preview centre, with direction flags making sure each command goes out only once
 * per change. Photo, video and 360 shooting all go through a countdown made of mMainHandler
 * messages, and the static isCountdown and isRecording flags stop a second countdown or recording
 * from starting. Subclasses supply the function type and the bottom layout, and may override the
 * render and tracking hooks.
 */
package camera.cn.cp.base;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import camera.cn.cp.DemoConfig;
import camera.cn.cp.R;
import camera.cn.cp.SouingApplication;
import camera.cn.cp.entity.BleManageControl;
import camera.cn.cp.entity.FunctionConfigModel;
import camera.cn.cp.ui.SettingActivity;
import camera.cn.cp.ui.dialog.SeekbarDialog;
import camera.cn.cp.ui.utils.Utils;
import camera.cn.cp.utils.FileUtils;
import camera.cn.cp.utils.PreferencesUtil;
import camera.cn.cp.utils.ScreenSwitchUtils;
import camera.cn.cp.utils.TimeComparator;
import camera.cn.cp.utils.ToastUtils;
import camera.cn.cp.view.SelectDataActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chezi008.libphotopreview.bean.PhotoBean;
import com.chezi008.libphotopreview.listener.GlideListener;
import com.chezi008.libphotopreview.manager.PreviewListenerManager;
import com.chezi008.libphotopreview.ui.activity.PreviewActivity;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.SendCommand;
import com.cp.blelibrary.ble.BleHelper;
import com.faceunity.core.camera.FUCamera;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.listener.OnGlRendererListener;
import com.faceunity.core.media.photo.OnPhotoRecordingListener;
import com.faceunity.core.media.photo.PhotoRecordHelper;
import com.faceunity.core.media.video.OnVideoRecordingListener;
import com.faceunity.core.media.video.VideoRecordHelper;
import com.faceunity.core.renderer.CameraRenderer;
import com.faceunity.core.utils.GlUtil;
import com.faceunity.ui.button.RecordBtn;
import com.faceunity.ui.dialog.ToastHelper;
import com.faceunity.ui.widget.CameraFocus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements SensorEventListener for the accelerometer and orientation sensors registered in
 * onResume, and View.OnClickListener for the buttons wired in initViewLayout and bindListener.
 */
public abstract class BaseFaceUnityActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {
    /**********************************变量*************************************/
    public static final int STARTLEFT = 1002;
    /**
     * STARTLEFT and STARTRIGHT are mMainHandler message codes. Shift+A and Shift+D send one of
     * them and then STOP one second later.
     */
    public static final int STARTRIGHT = 1003;
    /**
     * 停止转动
     */
    public static final int STOP = 1005;
    /**
     * RUN360 is also a message code handled in mMainHandler, so its value must stay distinct from
     * the other codes and from 10010.
     */
    private static final int RUN360 = 360;
    /**
     * Arms the heading check in onSensorChanged. mRunnable360 sets it 5 s after start360. Reaching
     * the start heading, a RUN360 message, or stopping a recording in Video_record clears it.
     */
    protected static boolean isRun360;
    public static boolean isSend = true;
    /**
     * One shared buffer that getFaceInfo overwrites for each face in CanvaFace, so convert must
     * read it before the next face is fetched.
     */
    public static float[] faceRectData = new float[4];
    /**
     * STARTMEDIA, MCOUNTDOWN and VIEW_GONE are the countdown message codes used in handleMessage.
     */
    public final int STARTMEDIA = 1008;
    public final int MCOUNTDOWN = 1009;
    public final int VIEW_GONE = 1007;
    protected RelativeLayout mCustomView;
    /**
     * 是否拍照还是录像
     */
    public boolean isVideo = false;
    protected RadioGroup mRenderTypeView;
    /**
     * The auto-stop limit chosen in mRecordingTime: 0 means no limit, otherwise 15 or 60.
     * mTimeRunnable compares it with runTime.
     */
    private int recording_time = 0;
    /**
     * Sends the end of a countdown to start360 instead of Video_record. Video_record clears it
     * when a recording stops.
     */
    protected boolean isGesture360 = false;
    protected RadioGroup mRadiogroup;
    protected ImageButton mMoreView;
    protected ImageButton mBtnDebug, mBtnCameraChange, mVideoRecord;
    protected RecordBtn mTakePicView;
    protected ImageView mBackView;
    /**
     * False while the countdown digits are on screen. It becomes true again when the countdown
     * ends, when message 10010 arrives, or on resume with RadioType 2.
     */
    public boolean isHand_Gesture = true;
    public ImageButton mBle_state;
    public TextView mMsg_textView;
    public PopupWindow mPopupWindow;
    /**
     * 相机预览大小
     */
    public int mCameraWidth = getCameraConfig().cameraWidth;
    public int mCameraHeight = getCameraConfig().cameraHeight;
    protected GLSurfaceView mSurfaceView;
    protected ViewStub mStubBottom;
    protected View mStubView;
    protected FrameLayout mRootView;
    protected CameraRenderer mCameraRenderer;
    protected TextView mDebugView;
    /**
     * The next digit the countdown will show. STARTMEDIA and the end of a countdown reset it to 3.
     */
    public int Count = 3;
    /**
     * Built during construction on the main thread, so its callback runs there and may touch
     * views. The render thread and the sensors reach the UI either through this handler or through
     * runOnUiThread.
     */
    protected Handler mMainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.i("handleMessage", "handleMessage:" + msg.what);
            switch (msg.what) {
                // Removing pending STARTLEFT and STARTRIGHT after stop() keeps an already queued
                // start from firing after the stop.
                case STOP:
                    stop();
                    mMainHandler.removeMessages(STARTLEFT);
                    mMainHandler.removeMessages(STARTRIGHT);
                    break;
                case STARTLEFT:
                    startLeft();
                    Logger.i("onKeyDown", "STARTLEFT :");
                    break;
                case STARTRIGHT:
                    startRight();
                    break;
                // Cancels a countdown by dropping the pending STARTMEDIA and MCOUNTDOWN, clearing
                // isCountdown and hiding the digit. face() sends it when the face leaves the
                // centre zone in radio mode 1.
                case VIEW_GONE:
                    isCountdown = false;
                    mMainHandler.removeMessages(STARTMEDIA);
                    mMainHandler.removeMessages(MCOUNTDOWN);
                    if (mCountdown.getVisibility() == View.VISIBLE) {
                        mCountdown.setVisibility(View.GONE);
                    }
                    break;
                // Starts a countdown whose first digit appears one second later. Timeline:
                // STARTMEDIA at 0 s, digits 3, 2 and 1 at 1, 2 and 3 s, and the shot or recording
                // at 4 s.
                case STARTMEDIA:
                    isCountdown = true;
                    Count = 3;
                    mMainHandler.sendEmptyMessageDelayed(MCOUNTDOWN, 1000);
                    break;
                // Each tick removes any stray STARTMEDIA so that a second request cannot restart
                // the count midway. The digits stop early if a recording has already started.
                case MCOUNTDOWN:
                    mMainHandler.removeMessages(STARTMEDIA);
                    if (Count > 0 && !isRecording) {
                        isCountdown = true;
                        isHand_Gesture = false;
                        // For 90 and 270 the digit is rotated opposite to the reported screen
                        // orientation. For 0 and 180 it uses the same angle.
                        switch (ScreenSwitchUtils.getOrientation()) {
                            case 0:
                                mCountdown.setRotation(0);
                                break;
                            case 90:
                                mCountdown.setRotation(270);
                                break;
                            case 270:
                                mCountdown.setRotation(90);
                                break;
                            case 180:
                                mCountdown.setRotation(180);
                                break;
                        }
                        mCountdown.setVisibility(View.VISIBLE);
                        mCountdown.setText(String.valueOf(Count));
                        Count--;
                        // soundmap key 1 is the sample loaded from R.raw.beep in initVoice2.
                        if (countdownSound) {
                            play_voice(soundmap.get(1));
                        }
                        mMainHandler.sendEmptyMessageDelayed(MCOUNTDOWN, 1000);
                    } else {
                        isHand_Gesture = true;
                        mCountdown.setVisibility(View.GONE);
                        mMainHandler.removeMessages(MCOUNTDOWN);
                        Count = 3;
                        if (isVideo && !isRecording && !isGesture360) {
                            Video_record();
                        }
                        if (isVideo && !isRecording && isGesture360) {
                            start360();
                        }
                        if (!isVideo && !isRecording && !isGesture360) {
                            takePic();
                            mStoptimeMillis = System.currentTimeMillis();
                        }
                        Logger.i("handleMessage", "takePicture--automatic--:" + automatic + "---isVideo--:" + isVideo + "----:" + isRecording);
                    }
                    break;
                // Ends a 360 run the same way stop360 does: stop, toggle the recording off, and
                // turn shake following back on.
                case RUN360:
                    isRun360 = false;
                    Logger.i("mRun360", "mRun360-1-:" + BleManageControl.getRun360());
                    stop();
                    Video_record();
                    BleManageControl.set_Ble_Shake(true);
                    break;
                // A gesture that switches shake-follow pauses gesture reading; this resumes it 5 s later.
                case 10010:
                    isHand_Gesture = true;
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    /**
     * mFURenderKit is released in onSurfaceDestroy. mFUAIKit supplies the face, hand and tracking
     * queries made on every frame.
     */
    protected FURenderKit mFURenderKit = FURenderKit.getInstance();
    protected FUAIKit mFUAIKit = FUAIKit.getInstance();
    protected TextView mEffectDescription;
    protected TextureView mFace_view;
    protected TextView mTrackingView;
    private TextView mKey_seekbar;
    public TextView mSpeed;
    protected CameraFocus mCameraFocusView;
    protected int mViewWidth, mViewHeight;
    /**************************相机****************************************************/
    private final Runnable cameraFocusDismiss = () -> {
        mCameraFocusView.layout(0, 0, 0, 0);
        findViewById(R.id.lyt_photograph_light).setVisibility(View.INVISIBLE);
    };
    /**
     * These three values map camera-frame coordinates to view pixels. confirmViewCameraScale
     * recomputes them on every frame, and convert applies them. The X offset is static and public,
     * so other classes read the same value.
     */
    protected float mScaleRatio;
    public static float mScaleViewportX;
    protected float mScaleViewportY;
    private FunctionConfigModel mFunctionConfigModel;
    private Paint mFacePaint = new Paint();
    private Sensor mSensor;
    private SensorManager mSensorManager;
    /**
     * When this is 1, onRenderBefore drops the image buffer so that only the texture is rendered.
     */
    private int cameraRenderType = 0;
    private boolean isShowBenchmark;
    /**
     * The minimum of the speed dialog. VersionListener sets it from the firmware version string,
     * starting from 55.
     */
    private int MotorSpeed = 55;
    private ScreenSwitchUtils mScreenSwitchUtils;
    /**
     * 是否绘制人脸框
     */
    public static volatile boolean mIsDualInput = true;
    /**
     * 上次按键时间，用于按键防抖
     */
    long onKeyTime = 0;
    /**
     * 是否识别人脸
     */
    protected boolean isAIProcessTrack = true;
    protected int aIProcessTrackStatus = 1;
    /**
     * 人脸与预览区域的位置
     */
    private int mCenterX, mCenterY, mLeft, mRight, mTop, mBottom, mCenterOffset, mCenterOffsetY, mPreviewCenterX, mPreviewCenterY;
    private int mOffsetCenterY, mOffsetCenterX;
    /**
     * CameraRenderer calls this listener from its render thread, which is why UI work inside is
     * posted with runOnUiThread. The surface callbacks come once per surface, and the three render
     * callbacks come on every frame. The counters below are fields of this one object and persist
     * across frames.
     */
    private final OnGlRendererListener mOnGlRendererListener = new OnGlRendererListener() {
        private long mFuCallStartTime = 0;
        private int mCurrentFrameCnt = 0;
        // Length of the benchmark window: FPS and average render time are reported once every 10
        // frames.
        private int mMaxFrameCnt = 10;
        private long mLastOneHundredFrameTimeStamp = 0;
        private long mOneHundredFrameFUTime = 0;
        private int width, height;
        // How many detections of one gesture value Hand_Gesture needs before it acts.
        private int verifyframe = 30;

        @Override
        public void onSurfaceCreated() {
            // The face processor is configured before the subclass hook runs, so subclass setup on
            // a new surface finds it loaded.
            configureFURenderKit();
            BaseFaceUnityActivity.this.onSurfaceCreated();
        }

        @Override
        public void onSurfaceChanged(final int viewWidth, final int viewHeight) {
            // The view size is stored on the render thread before the UI hook is posted, because
            // the next frame's onRenderBefore reads it to compute the scale.
            mViewWidth = viewWidth;
            mViewHeight = viewHeight;
            runOnUiThread(() -> BaseFaceUnityActivity.this.onSurfaceChanged(viewWidth, viewHeight));
        }

        @Override
        public void onRenderBefore(FURenderInputData inputData) {
            // Order matters. The frame size is bound before confirmViewCameraScale, which divides
            // by it. The timer starts just before the subclass hook, so benchmarkFPS measures the
            // hook plus the render.
            checkSpecialDevice(inputData);
            //根据人脸置信度切换磨皮类型
            if (DemoConfig.DEVICE_LEVEL > 1 && getFURenderKitTrackingType() == FUAIProcessorEnum.FACE_PROCESSOR) {
                cheekFaceNum();
            }
            width = inputData.getWidth();
            height = inputData.getHeight();
            bindCameraSize(width, height);
            confirmViewCameraScale();
            mFuCallStartTime = System.nanoTime();
            //切换纹理数据
            if (cameraRenderType == 1) {
                inputData.setImageBuffer(null);
            }
            Size viewSize = new Size(mViewWidth, mViewHeight);
            Size size = new Size(width, height);
            // Both sizes are written on every frame as Size strings, for example 1080x2340, under
            // the keys still and video.
            PreferencesUtil.putString("still", viewSize.toString());
            PreferencesUtil.putString("video", size.toString());
            BaseFaceUnityActivity.this.onRenderBefore(inputData);
        }

        @Override
        public void onRenderAfter(FURenderOutputData outputData, FURenderFrameData frameData) {
            // The frame's texture matrix is passed unchanged to whichever helpers take this frame.
            recordingData(outputData, frameData.getTexMatrix());
        }

        @Override
        public void onDrawFrameAfter() {
            // After a frame is drawn: tracking status first, then the benchmark, then the subclass
            // hook.
            trackStatus();
            benchmarkFPS();
            BaseFaceUnityActivity.this.onDrawFrameAfter();
        }

        @Override
        public void onSurfaceDestroy() {
            // Releases the render kit when the GL surface is destroyed. configureFURenderKit runs
            // again on the next onSurfaceCreated.
            mFURenderKit.release();
        }

        // Does nothing while isAIProcessTrack is false.
        private void trackStatus() {
            if (!isAIProcessTrack) {
                return;
            }
            getFURenderKitTrackingType();
            Logger.i("Hand_Gesture", "isHand_Gesture : " + isHand_Gesture + "---radioType : " + radioType);
            // Gestures and faces are read by the subclasses in onDrawFrameAfter.
        }

        // Reads the gesture of the first hand result and acts once that gesture's own counter
        // reaches verifyframe (30), then resets the counter. Counters are not cleared when another
        // gesture or no hand is seen, so the 30 detections need not be consecutive. Each early
        // return also skips the log at the end.
        public void Hand_Gesture() {
            int humanNum = mFUAIKit.handProcessorGetNumResults();
            if (humanNum > 0) {
                float getResultGestureType = mFUAIKit.handDetectorGetResultGestureType(0);
                //开启摇头
                if (getResultGestureType == 1.0f) {
                    // Value 1.0 turns shake following on. While following is already on, the
                    // gesture is ignored and not counted.
                    if (BleManageControl.get_Ble_Shake()) {
                        return;
                    } else {
                        follow++;
                        if (follow < verifyframe) {
                            return;
                        } else {
                            follow = 0;
                        }
                        BleManageControl.set_Ble_Shake(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.Shaking_head_model_on);
                            }
                        });
                    }
                }
                //关闭摇头
                if (getResultGestureType == 4.0f) {
                    // Value 4.0 turns shake following off and calls stop(). While following is
                    // already off, the gesture is ignored.
                    if (!BleManageControl.get_Ble_Shake()) {
                        return;
                    } else {
                        stopFollow++;
                        if (stopFollow < verifyframe) {
                            return;
                        } else {
                            stopFollow = 0;
                        }
                        BleManageControl.set_Ble_Shake(false);
                        stop();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.Shaking_head_model_off);
                            }
                        });
                    }
                }
                //拍照
                if (getResultGestureType == 7.0f) {
                    // Value 7.0 schedules a photo countdown 100 ms later unless one is already
                    // running. isCountdown is set at once, so later frames cannot queue another
                    // STARTMEDIA before the message arrives.
                    if (!isCountdown) {
                        GesturePhoto++;
                        if (GesturePhoto < verifyframe) {
                            return;
                        } else {
                            isVideo = false;
                            isCountdown = true;
                            mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 100);
                            GesturePhoto = 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The radio change must run on the UI thread. It also restyles
                                    // the photo and video labels through the listener set in
                                    // initViewLayout.
                                    mRadiogroup.check(R.id.photo);
                                }
                            });
                        }
                    }
                }
                //开始录视频
                if (getResultGestureType == 5.0f) {
                    // Value 5.0 starts a video countdown 50 ms later when neither a recording nor
                    // a countdown is running.
                    if (!isRecording && !isCountdown) {
                        GestureStartVideo++;
                        if (GestureStartVideo < verifyframe) {
                            return;
                        } else {
                            isVideo = true;
                            isCountdown = true;
                            mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 50);
                            GestureStartVideo = 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRadiogroup.check(R.id.video);
                                }
                            });
                        }
                    }
                }
                //停止录视频
                if (getResultGestureType == 8.0f) {
                    // Value 8.0 stops a running recording. Video_record changes views, so it is
                    // posted to the UI thread, and the counter is cleared after posting.
                    if (isRecording) {
                        GestureStopVideo++;
                        if (GestureStopVideo < verifyframe) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Video_record();
                            }
                        });
                        GestureStopVideo = 0;
                    }
                }
                //360
                if (getResultGestureType == 11.0f) {
                    //录制视频
                    if (!isRecording) {
                        // Value 11.0 starts a countdown that ends in start360, because
                        // isGesture360 is set here together with video mode.
                        Gesture360++;
                        if (Gesture360 < verifyframe) {
                            return;
                        } else {
                            isVideo = true;
                            isGesture360 = true;
                            isCountdown = true;
                            mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 50);
                            Gesture360 = 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRadiogroup.check(R.id.video);
                                }
                            });
                        }
                    }
                }
                Logger.i("trackStatus", "getResultGestureType : " + getResultGestureType + "  isRecording:" + isRecording + " isCountdown:" + isCountdown);
            }
        }

        // One counter per gesture value, kept on the listener object between frames.
        int follow, stopFollow, GesturePhoto, GestureStartVideo, GestureStopVideo, Gesture360;

        //绘制人脸框
        public void CanvaFace() {
            // Clears the overlay TextureView and draws a rounded box for each tracked face when
            // mIsDualInput is set. The tracking count is the loop bound. With no face, an active
            // connection and shake following on, notFace() is called once per frame.
            int isTracking = mFUAIKit.isTracking();
            Canvas canvas = mFace_view.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Log.i("trackStatus", "isTracking:" + isTracking);
                for (int i = 0; i < isTracking; i++) {
                    mFUAIKit.getFaceInfo(i, "face_rect", faceRectData);
                    // Maps the face rect from camera-frame coordinates to view pixels using the
                    // scale from confirmViewCameraScale.
                    RectF src = convert(faceRectData);
                    if (mIsDualInput) {
                        canvas.save();
                        canvas.drawRoundRect(src.left, src.top, src.right, src.bottom, 20, 20, mFacePaint);
                        canvas.restore();
                    }
                    // Only the first face steers the device, and only while Bluetooth is
                    // connected.
                    if (i == 0 && BleHelper.isConnected()) {
                        face(src);//人脸位置
                    }
                }
            }
            if (isTracking == 0 && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                notFace();//未检测到人脸
            }
            mFace_view.unlockCanvasAndPost(canvas);//解锁Canvas并渲染当前在缓冲区的图形
        }

        /**
         * 测试FPS使用
         */
        private void benchmarkFPS() {
            // Adds the time since onRenderBefore for each frame. Every 10 frames it reports fps =
            // 10 × 1e9 / nanoseconds since the last report, plus the average per-frame time in
            // milliseconds. Example: 10 frames in 400,000,000 ns give 25 fps, and a summed
            // 80,000,000 ns gives 8 ms.
            if (!isShowBenchmark) {
                return;
            }
            mOneHundredFrameFUTime += System.nanoTime() - mFuCallStartTime;
            mCurrentFrameCnt++;
            if (mCurrentFrameCnt == mMaxFrameCnt) {
                mCurrentFrameCnt = 0;
                double fps = (double) mMaxFrameCnt * 1000000000 / (System.nanoTime() - mLastOneHundredFrameTimeStamp);
                double renderTime = (double) mOneHundredFrameFUTime / mMaxFrameCnt / 1e6;
                mLastOneHundredFrameTimeStamp = System.nanoTime();
                mOneHundredFrameFUTime = 0;
                // width and height are the size of the last input frame. The report is posted
                // because onBenchmarkFPSChanged sets a TextView.
                runOnUiThread(() -> BaseFaceUnityActivity.this.onBenchmarkFPSChanged(width, height, fps, renderTime));
            }
        }

        // Skips frames without a valid texture id. Video frames go to the helper only after
        // onPrepared. Photo and YOLO requests are one-shot flags cleared before the frame is sent,
        // so each request captures a single frame.
        private void recordingData(FURenderOutputData outputData, float[] texMatrix) {
            if (outputData == null || outputData.getTexture() == null || outputData.getTexture().getTexId() <= 0) {
                return;
            }
            if (isRecordingPrepared) {
                mVideoRecordHelper.frameAvailableSoon(outputData.getTexture().getTexId(), texMatrix, GlUtil.IDENTITY_MATRIX);
            }
            if (isTakePhoto) {
                isTakePhoto = false;
                mPhotoRecordHelper.sendRecordingData(outputData.getTexture().getTexId(), texMatrix, GlUtil.IDENTITY_MATRIX, outputData.getTexture().getWidth(), outputData.getTexture().getHeight());
            }
            if (isYoloFrame) {
                isYoloFrame = false;
                mYoloRecordHelper.sendRecordingData(outputData.getTexture().getTexId(), texMatrix, GlUtil.IDENTITY_MATRIX, outputData.getTexture().getWidth(), outputData.getTexture().getHeight());
            }
        }
    };
    /**
     * Shared by the sensitivity and speed buttons and by the dialog listener, which reads it on
     * each drag and release: 0 means sensitivity, 1 means speed.
     */
    private int setType;
    /**
     * 分辨率切换
     */
    private RadioGroup.OnCheckedChangeListener mMorePopupWindowCheckedChangeListener = (radioGroup, i) -> {
        // Asks the camera for 640x480, 1280x720 or 1920x1080. Nothing happens before the camera
        // exists.
        FUCamera fuCamera = mCameraRenderer.getFUCamera();
        if (fuCamera == null) {
            return;
        }
        switch (i) {
            case R.id.rb_resolution_480p:
                fuCamera.changeResolution(640, 480);
                break;
            case R.id.rb_resolution_720p:
                fuCamera.changeResolution(1280, 720);
                break;
            case R.id.rb_resolution_1080p:
                fuCamera.changeResolution(1920, 1080);
                break;
        }
    };
    private RadioButton mPhoto, mVideo;
    RadioButton mTime15, mTime60, mTimeOff;
    /**
     * When true, onSelectPhotoVideoClick calls the subclass hook instead of opening
     * SelectDataActivity.
     */
    public boolean isSelectPhotoVideoClickBySon = false;
    private ImageButton mVideo_record;
    private ImageView mRun_360;
    ImageView mThumbnail, mRun360;
    /**
     * A single dialog, created on first use and reused by every ShowSeekbarDialog call.
     */
    private SeekbarDialog mSeekbarDialog;
    RadioGroup mRecordingTime;
    protected TextView mTime, mCountdown;
    LinearLayout mSpeedLayout;
    /**
     * 曝光调节
     */
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Progress is divided by 100, so progress 50 sets compensation 0.5. onTouchEvent sets the
        // bar from the current compensation times 100, so both directions agree. Every change
        // pushes the hide-out back 2 s.
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            FUCamera fuCamera = mCameraRenderer.getFUCamera();
            if (fuCamera != null) {
                fuCamera.setExposureCompensation(i / 100.0f);
            }
            mMainHandler.removeCallbacks(cameraFocusDismiss);
            mMainHandler.postDelayed(cameraFocusDismiss, 2000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * 拍照录制回调
     */
    private final RecordBtn.OnRecordListener mOnRecordListener = new RecordBtn.OnRecordListener() {
        // Callbacks from the RecordBtn. The isRecording checks stop a repeated start or stop from
        // reaching the helper twice. This takePic only raises isTakePhoto, without the sound or
        // the set_type call made by the activity's takePic.
        @Override
        public void stopRecord() {
            if (isRecording) {
                isRecording = false;
                onStopRecord();
            }
        }

        @Override
        public void startRecord() {
            if (!isRecording) {
                isRecording = true;
                //开始录制
                onStartRecord();
            }
        }

        @Override
        public void takePic() {
            isTakePhoto = true;
        }
    };
    private boolean gestureRecognition;
    /**
     * Turns on the beep for each countdown digit. Read from the CountdownSound preference on
     * resume.
     */
    private boolean countdownSound;
    /**
     * Holds the RadioType preference. With 1, face() starts a countdown when a face is centred and
     * cancels it when the face leaves. With 2, onResume turns isHand_Gesture on.
     */
    public static int radioType;
    /**
     * Set to the current time each time face() sees a face.
     */
    private long mCurrentTimeMillis;
    private int xoffset, yoffset;
    /**
     * Both hold the latest whole-degree heading from the orientation sensor. start360 is copied
     * into run360 when a 360 run begins.
     */
    private int start360 = 0, stop360 = 0;
    /**
     * 录制处理
     */
    private volatile boolean isRecordingPrepared = false;
    /**
     * 是否录制
     */
    protected static boolean isRecording = false;
    /**
     * 录制视频相关
     */
    private volatile long recordTime = 0;
    private volatile long mStartTime = 0;
    /**
     * onPrepared opens the frame gate used by recordingData. onProcess keeps the latest time in
     * recordTime and shows it on the button. onFinish closes the gate, adds the clip to the album
     * only if recordTime reached 1100, and then deletes the helper's output file if it still
     * exists.
     */
    private OnVideoRecordingListener mOnVideoRecordingListener = new OnVideoRecordingListener() {
        @Override
        public void onPrepared() {
            isRecordingPrepared = true;
        }

        @Override
        public void onProcess(final Long time) {
            recordTime = time;
            runOnUiThread(() -> {
                if (isRecording)
                    mTakePicView.setSecond(time);
            });
        }

        @Override
        public void onFinish(final File videoDst) {
            isRecordingPrepared = false;
            // Below 1100 the clip is reported as too short and is not added to the album. It is
            // still deleted further down.
            if (recordTime < 1100) {
                runOnUiThread(() -> ToastHelper.showNormalToast(BaseFaceUnityActivity.this, R.string.save_video_too_short));
            } else {
                final String path = FileUtils.addVideoToAlbum(BaseFaceUnityActivity.this, videoDst);//添加视频到系统相册
                if (path == null || path.trim().length() == 0) {
                    runOnUiThread(() -> ToastHelper.showNormalToast(BaseFaceUnityActivity.this, R.string.save_video_failed));
                } else {
                    runOnUiThread(() -> {
                        ToastHelper.showNormalToast(BaseFaceUnityActivity.this, R.string.save_video_success);
                        //显示到左下角的缩略图
                        GlideLoad(path);
                    });
                    // The album path is saved as Thumb so that onResume can show the same
                    // thumbnail again.
                    PreferencesUtil.putString("Thumb", path);
                }
            }
            // Clears the lock set when the recording began, so gestures and auto shooting can
            // start a countdown again.
            isCountdown = false;
            if (videoDst.exists()) {
                videoDst.delete();
            }
        }
    };
    /**
     * 相册视频助手
     */
    private VideoRecordHelper mVideoRecordHelper;
    /**
     * 照片记录助手
     */
    private PhotoRecordHelper mPhotoRecordHelper;
    /**
     * 是否拍照，点击拍照，截取仅仅一帧
     */
    private volatile Boolean isTakePhoto = false;
    /**
     * Photos captured by mPhotoRecordHelper arrive in onReadBitmap.
     */
    private final OnPhotoRecordingListener mOnPhotoRecordingListener = this::onReadBitmap;
    /**
     * YOLO screens: isYolo(true) lets setYolo() ask for the next rendered frame, which reaches
     * onYOLOBitmap as a bitmap.
     */
    private boolean mIsYolo = false;
    /**
     * Cleared by recordingData after it sends one frame to mYoloRecordHelper.
     */
    private volatile boolean isYoloFrame = false;
    private PhotoRecordHelper mYoloRecordHelper;
    /**
     * onResume resumes the camera only when checkSelfPermission passes for these. Otherwise
     * checkPermissionResult resumes it once all are granted.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    private long mStoptimeMillis = 0;
    /**
     * 是否自动拍照
     */
    public boolean automatic = false;
    /**
     * 是否启动声音
     */
    public boolean isAudio = true;
    private boolean isAuto = false;
    /**
     * Maps key 1 to the countdown beep and key 2 to the shutter sound, both as SoundPool sample
     * ids from initVoice2.
     */
    private Map<Integer, Integer> soundmap = new HashMap<Integer, Integer>();
    private int music;
    private SoundPool soundPool;
    /**
     * isStartRight and isStartLeft let face() send each direction only once, until a move the
     * other way or a centred stop resets them.
     */
    private boolean isStartRight = true;
    /**
     * True while the last face check found a face, so notFace acts only on the change to no face.
     */
    private boolean discern = false;
    Rect IntersectFace;
    byte[] mBytes = new byte[5];
    /**
     * A shared lock. It is set when a countdown is requested or a recording starts, and cleared by
     * VIEW_GONE, by a saved photo in onReadBitmap, and by onFinish of a recording. Gesture and
     * face triggers check it before starting a countdown.
     */
    protected static boolean isCountdown = false;
    /**
     * 录制计时
     */
    Runnable mTimeRunnable = new Runnable() {
        // Posted by onStartRecord. Each run shows runTime, increments it and posts itself again
        // one second later. With a limit of 15, the run that shows 16 raises runTime to 17 = 15 +
        // 2 and calls Video_record, so the recording stops about 16 s after the timer started.
        // onStopRecord removes the pending post.
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTime.setText(Utils.formatLongToTimeStr(runTime));
                    runTime++;
                    if (mMainHandler != null) {
                        mMainHandler.postDelayed(mTimeRunnable, 1000);
                    }
                    if (recording_time != 0) {
                        if (runTime == recording_time + 2) {
                            Video_record();
                        }
                    }
                }
            });

        }
    };
    /**
     * Seconds shown by mTimeRunnable. Video_record resets it to 0 when a recording stops.
     */
    private long runTime = 0;

    /**
     * 360
     */
    private int run360 = 0;
    /**
     * Arms the end check 5 s after start360, so that the heading, which still equals run360 at the
     * start, cannot end the run at once. run360 above holds that start heading.
     */
    Runnable mRunnable360 = new Runnable() {
        @Override
        public void run() {
            Logger.i("mRun360", "mRun360-1-:" + run360 + getStop360());
            isRun360 = true;
        }
    };

    /**
     * Returns the short class name of the top activity from ActivityManager.getRunningTasks(1).
     * The video branch of the mode switch uses it to keep the 360 button hidden on the
     * BgSegGreenActivity screen.
     */
    public static String getTopActivity(Context context) {
        //ActivityManager 是一个活跃管理类,可以获得很多进程，服务信息
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        Logger.d("测试", "pkg:" + componentName.getPackageName());
        Logger.d("测试", "cls:" + componentName.getClassName());
        Logger.d("测试", "cls:" + componentName.getClass());
        return componentName.getShortClassName();
    }

    /**
     * Resumes the camera, the firmware version listener, the sounds, the sensors and the screen
     * orientation tracking, then re-reads every preference, so changes made while paused take
     * effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.i("handleMessage", "getTopActivity:" + getTopActivity(SouingApplication.getContext()));
        // Skipped without permissions. checkPermissionResult resumes the camera once they are
        // granted.
        if (checkSelfPermission(permissions)) {
            mCameraRenderer.onResume();
        }
        VersionListener();
        soundPool.autoResume();
        // The accelerometer and the orientation sensor both report to onSensorChanged. The
        // orientation readings drive the 360 heading, and onPause unregisters both.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        //设置方向传感器监听
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        mScreenSwitchUtils = ScreenSwitchUtils.newInstance(BaseFaceUnityActivity.this);
        mScreenSwitchUtils.start();
        automatic = PreferencesUtil.getBoolean("automatic", false);
        isAudio = PreferencesUtil.getBoolean("audio", true);
        //显示图片
        String Thumb = PreferencesUtil.getString("Thumb", null);
        // Thumbnail choice: the saved Thumb path if that file still exists, otherwise the first
        // file returned by getList, otherwise the default image.
        if (Thumb != null) {
            File file = new File(Thumb);
            if (!file.exists()) {
                ArrayList<PhotoBean> list = getList();
                if (list != null && list.size() > 0 && !list.isEmpty()) {
                    PhotoBean photoBean = list.get(0);
                    if (photoBean != null) {
                        GlideLoad(photoBean.path);
                    }
                } else {
                    //设置图片圆角角度
                    Glide.with(BaseFaceUnityActivity.this).load(R.mipmap.mrtx).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mThumbnail);
                }
            } else {
                GlideLoad(Thumb);
            }
        } else {
            //设置图片圆角角度
            Glide.with(BaseFaceUnityActivity.this).load(R.mipmap.mrtx).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mThumbnail);
        }
        if (PreferencesUtil.getBoolean("sensitivity", false)) {
            mKey_seekbar.setVisibility(View.VISIBLE);
        } else {
            mKey_seekbar.setVisibility(View.GONE);
        }
        if (PreferencesUtil.getBoolean("MotorSpeed", false)) {
            mSpeed.setVisibility(View.VISIBLE);
        } else {
            mSpeed.setVisibility(View.GONE);
        }
        // With RadioType 2 the gesture reading is also switched back on here.
        gestureRecognition = PreferencesUtil.getBoolean("GestureRecognition", false);
        mIsDualInput = PreferencesUtil.getBoolean("isFaceFrame", true);
        radioType = PreferencesUtil.getInt("RadioType", 0);
        if (radioType == 2) {
            isHand_Gesture = true;
        }
        countdownSound = PreferencesUtil.getBoolean("CountdownSound", true);
    }

    /**
     * Hides the speed, Bluetooth state, more and settings buttons.
     */
    public void SetGreen() {
        mSpeedLayout.setVisibility(View.GONE);
        mBle_state.setVisibility(View.GONE);
        mMoreView.setVisibility(View.GONE);
        mBtnDebug.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRecording) {
            Video_record();
        }
        mCameraRenderer.onPause();
        soundPool.stop(soundmap.get(1));
        soundPool.stop(soundmap.get(2));

        // Clearing every mMainHandler message and callback drops pending countdown ticks, the
        // recording timer, the 360 arming and the focus hide-out, so none of them fires while
        // paused.
        if (mMainHandler != null) {
            mCountdown.setVisibility(View.GONE);
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (isRecording) {
            Video_record();
            ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.save_video_success);
        }

        // Unregistering by listener alone removes both sensors registered in onResume.
        if (mSensorManager != null)//注销传感器监听
        {
            mSensorManager.unregisterListener(this);
        }
        if (null != mCameraRenderer)
            mCameraRenderer.onPause();
        // stop() is sent on every pause, whether or not a move is running.
        stop();
        if (null != mScreenSwitchUtils)
            mScreenSwitchUtils.stop();
    }

    /***************************************生命周期***********************************************/
    @Override
    public void onDestroy() {
        // The renderer is destroyed before super.onDestroy. The device is told to stop only while
        // Bluetooth is connected.
        mCameraRenderer.onDestroy();
        super.onDestroy();
        if (BleHelper.isConnected()) {
            stop();
        }
        if (isRecording) {
            Video_record();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lists the .jpg and .mp4 files in FileUtils.exportVideoDir, ordered by TimeComparator.
     * Returns an empty list when the folder is missing or unreadable, because listFiles then
     * returns null.
     */
    public ArrayList<PhotoBean> getList() {
        File file = new File(FileUtils.exportVideoDir);
        ArrayList<PhotoBean> imgPaths = new ArrayList<>();
        File[] files = file.listFiles();
        if (files == null) {
            return imgPaths;
        }
        for (File f : files) {
            if (f.getName().endsWith(".jpg") || f.getName().endsWith(".mp4")) {
                Log.i("onBindViewHolder", "mb.path :" + f.getPath());
                imgPaths.add(new PhotoBean(f.getPath(), f.getName()));
            }
        }
        //按时间排序
        Collections.sort(imgPaths, new TimeComparator());
        return imgPaths;
    }

    /**
     * Creates the three capture helpers, the sensor manager and the sounds. onResume uses
     * mSensorManager and soundPool without null checks, so this must run before the first resume.
     */
    @Override
    public void initData() {
        mVideoRecordHelper = new VideoRecordHelper(BaseFaceUnityActivity.this, mOnVideoRecordingListener);
        mPhotoRecordHelper = new PhotoRecordHelper(mOnPhotoRecordingListener);
        // A second PhotoRecordHelper keeps YOLO frames separate from user photos and delivers them
        // to onYOLOBitmap.
        mYoloRecordHelper = new PhotoRecordHelper(this::onYOLOBitmap);
        // The entry is looked up by the subclass's getFunctionType. initView, onClick and
        // onTouchEvent read its switches without a null check.
        mFunctionConfigModel = FunctionConfigModel.functionSwitchMap.get(getFunctionType());
        //获取系统服务（SENSOR_SERVICE）返回一个sensormanager 对象
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取加速度传感器
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        initVoice2();//加载声音
    }

    /**
     * Inflates the subclass bottom layout only when getStubBottomLayoutResID is non-zero;
     * otherwise mStubView stays null. Afterwards it finds the shared views, styles the face box
     * paint and sends parameter 0x08 through set_type_.
     */
    @Override
    public void initView() {
        mStubBottom = findViewById(R.id.stub_bottom);
        mStubBottom.setInflatedId(R.id.stub_bottom);
        if (getStubBottomLayoutResID() != 0) {
            mStubBottom.setLayoutResource(getStubBottomLayoutResID());
            mStubView = mStubBottom.inflate();
        }
        mMsg_textView = findViewById(R.id.msg_textView);
        mMsg_textView.setVisibility(View.GONE);
        mRootView = findViewById(R.id.fyt_root);
        mBackView = findViewById(R.id.iv_back);
        mCustomView = findViewById(R.id.cyt_custom_view);
        mSurfaceView = findViewById(R.id.gl_surface);
        mFace_view = findViewById(R.id.face_view);
        mTrackingView = findViewById(R.id.tv_tracking);
        mCameraFocusView = findViewById(R.id.focus);
        mTakePicView = findViewById(R.id.btn_take_pic);
        mVideo_record=findViewById(R.id.video_record);
        initViewLayout();
        mEffectDescription = findViewById(R.id.tv_effect_description);
        mDebugView = findViewById(R.id.tv_debug);
        mDebugView.setText(String.format(getString(R.string.fu_base_debug), 0, 0, 0, 0));
        mMoreView = findViewById(R.id.btn_more);
        // When resolution change is enabled, the more button opens the resolution popup. Otherwise
        // it goes straight to photo and video selection. With neither, it is made INVISIBLE and
        // keeps its layout space.
        if (mFunctionConfigModel.isOpenResolutionChange) {
            mMoreView.setBackgroundResource(R.mipmap.icon_live_more);
        } else if (mFunctionConfigModel.isOpenPhotoVideo) {
            mMoreView.setBackgroundResource(R.mipmap.icon_live_photo);
        } else {
            mMoreView.setVisibility(View.INVISIBLE);
        }
        mRenderTypeView = findViewById(R.id.radio_render_input);
        mRenderTypeView.setVisibility(View.GONE);
        mFace_view.setOpaque(false);
        mFacePaint.setStyle(Paint.Style.STROKE);//空心
        mFacePaint.setColor(Color.GREEN);
        mFacePaint.setStyle(Paint.Style.STROKE);
        mFacePaint.setStrokeWidth(2.0f);
        set_type_(0x08);
    }

    /**
     * Finds the shooting controls and wires the photo/video switch, the 360 button, the recording
     * limit, and the sensitivity and speed dialogs.
     */
    private void initViewLayout() {
        mVideoRecord = findViewById(R.id.video_record);
        mThumbnail = findViewById(R.id.thumbnail);
        mRun360 = findViewById(R.id.run_360);
        mTime = findViewById(R.id.time);
        mRecordingTime = findViewById(R.id.recording_time);
        mTime15 = findViewById(R.id.time_15);
        mTime60 = findViewById(R.id.time_60);
        mTimeOff = findViewById(R.id.time_off);
        mSpeedLayout = findViewById(R.id.speed_layout);
        mBtnDebug = findViewById(R.id.btn_debug);
        mBtnCameraChange = findViewById(R.id.btn_camera_change);
        mCountdown = findViewById(R.id.countdown);
        mThumbnail.setOnClickListener(this);
        mVideoRecord.setOnClickListener(this);
        mRun_360 = findViewById(R.id.run_360);
        mRadiogroup = findViewById(R.id.radiogroup);
        mPhoto = findViewById(R.id.photo);
        mVideo = findViewById(R.id.video);
        mRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Mode changes are refused with a toast while recording.
                if (isRecording) {
                    ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.recording);
                    return;
                }
                // dots_bg is drawn under the selected label. setCompoundDrawables does not size
                // the drawable itself, so setBounds gives it its intrinsic size first.
                Drawable video = getResources().getDrawable(R.drawable.dots_bg);// 在XML中声明。
                video.setBounds(0, 0, video.getMinimumWidth(), video
                        .getMinimumHeight());
                int checkID = mRadiogroup.getCheckedRadioButtonId();//获取选中radio的RadioButton的id值
                switch (i) {
                    case R.id.photo:
                        mRun_360.setVisibility(View.GONE);
                        isVideo = false;
                        mRecordingTime.setVisibility(View.GONE);

                        mPhoto.setCompoundDrawables(null, null, null, video);
                        mPhoto.setTextColor(Color.RED);

                        mVideo.setCompoundDrawables(null, null, null, null);
                        mVideo.setTextColor(Color.WHITE);
                        mVideo_record.setImageResource(R.drawable.ic_camera);
                        break;
                    case R.id.video:
                        // The 360 button stays hidden on the BgSegGreenActivity screen, judged by
                        // the top activity's class name.
                        if (!getTopActivity(SouingApplication.getContext()).contains("BgSegGreenActivity")) {
                            mRun_360.setVisibility(View.VISIBLE);
                        }
                        isVideo = true;
                        mRecordingTime.setVisibility(View.VISIBLE);

                        mPhoto.setTextColor(Color.WHITE);
                        mVideo.setTextColor(Color.RED);
                        mVideo.setCompoundDrawables(null, null, null, video);
                        mPhoto.setCompoundDrawables(null, null, null, null);
                        mVideo_record.setImageResource(R.mipmap.ic_recording);
                        break;
                }
            }
        });
        mRun_360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 360 run needs a connected device. Without one it only shows a toast.
                if (!BleHelper.isConnected()) {
                    //请先连接设备
                    ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.unconnected_device);
                    return;
                }
                start360();
            }
        });
        mRecordingTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (isRecording) {
                    ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.recording);
                    return;
                }
                // Sets recording_time, the auto-stop limit read by mTimeRunnable, and highlights
                // the chosen option in red. Refused while recording.
                switch (i) {
                    case R.id.time_off:
                        mTime15.setTextColor(getResources().getColor(R.color.colorWhite));
                        mTime60.setTextColor(getResources().getColor(R.color.colorWhite));
                        mTimeOff.setTextColor(getResources().getColor(R.color.holo_red_light));
                        recording_time = 0;
                        break;
                    case R.id.time_15:
                        mTime15.setTextColor(getResources().getColor(R.color.holo_red_light));
                        mTime60.setTextColor(getResources().getColor(R.color.colorWhite));
                        mTimeOff.setTextColor(getResources().getColor(R.color.colorWhite));
                        recording_time = 15;
                        break;
                    case R.id.time_60:
                        mTime15.setTextColor(getResources().getColor(R.color.colorWhite));
                        mTime60.setTextColor(getResources().getColor(R.color.holo_red_light));
                        mTimeOff.setTextColor(getResources().getColor(R.color.colorWhite));
                        recording_time = 60;
                        break;
                }
            }
        });
        mSpeed = findViewById(R.id.Speed);
        mBle_state = findViewById(R.id.ble_state);
        mKey_seekbar = findViewById(R.id.show_seekbar);
        mKey_seekbar.setOnClickListener(view -> {
            if (!BleHelper.isConnected()) {
                //请先连接设备
                ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.unconnected_device);
                return;
            }
            // Tells ShowSeekbarDialog and its listener that sensitivity is being edited.
            setType = 0;
            int setOffsetX = PreferencesUtil.getInt("setOffsetX", 0);
            Logger.i("ShowSeekbarDialog", "setOffsetX--1-:" + setOffsetX);
            // A stored 0 counts as unset, so the default 130 is shown on a range of 100 to 300.
            if (setOffsetX != 0) {
                ShowSeekbarDialog(getString(R.string.sensitivity), 100, 300, setOffsetX);//灵敏度
            } else {
                ShowSeekbarDialog(getString(R.string.sensitivity), 100, 300, 130);//灵敏度
            }
        });
        mSpeed.setOnClickListener(view -> {
            if (!BleHelper.isConnected()) {
                // Without a connection the speed button does nothing and shows no toast.
                return;
            }
            setType = 1;
            int set_Speed = PreferencesUtil.getInt("set_Speed", 0);
            Logger.i("ShowSeekbarDialog", "set_Speed--2-:" + set_Speed);
            // The range runs from MotorSpeed to 100. A stored 0 counts as unset and shows 90.
            if (set_Speed != 0) {
                ShowSeekbarDialog(getString(R.string.speed), MotorSpeed, 100, set_Speed);//速度
            } else {
                ShowSeekbarDialog(getString(R.string.speed), MotorSpeed, 100, 90);//速度
            }
        });
    }

    /**
     * Replaces any earlier listener on each resume. The Version callback always hides the speed
     * button. VersionType sets the speed dialog's minimum from the firmware string: 2.7 gives 55,
     * 3.0 and 5.1 give 1, and any other string hides the button. The button shows only when the
     * MotorSpeed preference is also on.
     */
    public void VersionListener() {
        BleManageControl.setVersionListener(null);
        BleManageControl.setVersionListener(new BleManageControl.VersionListener() {
            @Override
            public void Version(String s) {
                Logger.i("BleHelperVersion", "Version-1-:" + s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpeed.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void VersionType(String s, int type) {
                Logger.i("BleHelperVersion", "Version-1-:" + s);
                //按固件版本设置最小速度及速度入口的显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // contains is a substring test, so the checks run in this order and the
                        // first match wins: a string holding both 2.7 and 3.0 gets 55.
                        if (s.contains("2.7")) {
                            MotorSpeed = 55;
                            if (PreferencesUtil.getBoolean("MotorSpeed", false)) {
                                mSpeed.setVisibility(View.VISIBLE);
                            }
                        } else if (s.contains("3.0")) {
                            MotorSpeed = 1;
                            if (PreferencesUtil.getBoolean("MotorSpeed", false)) {
                                mSpeed.setVisibility(View.VISIBLE);
                            }
                        } else if (s.contains("5.1")) {
                            MotorSpeed = 1;
                            if (PreferencesUtil.getBoolean("MotorSpeed", false)) {
                                mSpeed.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mSpeed.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_live_main;
    }

    /**
     * Builds the renderer with the same getCameraConfig and the GL listener. onResume, onPause,
     * the click handlers and convert use mCameraRenderer without null checks, so this must run
     * before them. It then wires the exposure bar, the buttons, the record button and the
     * render-type switch.
     */
    @Override
    public void bindListener() {
        mCameraRenderer = new CameraRenderer(mSurfaceView, getCameraConfig(), mOnGlRendererListener);
        SeekBar seekBar = findViewById(R.id.seek_photograph_light);
        seekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mBtnCameraChange.setOnClickListener(this);
        mBtnDebug.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mTakePicView.setOnRecordListener(mOnRecordListener);
        mMoreView.setOnClickListener(this);
        mRenderTypeView.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_render_dual:
                    mIsDualInput = true;
                    break;
                case R.id.rb_render_tex:
                    mIsDualInput = false;
                    break;
                default:
                    break;
            }
        });
        // The preview library loads its images through this Glide callback.
        PreviewListenerManager.getInstance().glideListener = new GlideListener() {
            @Override
            public void loadLocalImage(ImageView view, String path) {
                Glide.with(view).load(path).into(view);
            }

        };
    }

    /**
     * Selects the FunctionConfigModel entry in initData and is passed to SelectDataActivity.
     */
    protected abstract int getFunctionType();

    public void isYolo(boolean yolo) {
        mIsYolo = yolo;
    }

    public void setYolo() {
        if (mIsYolo) {
            isYoloFrame = true;
        }
    }

    /**
     * A rendered frame asked for by setYolo(), for object detection.
     */
    protected void onYOLOBitmap(Bitmap bitmap) {
    }

    public Handler getmMainHandler() {
        return mMainHandler;
    }

    public static boolean getCountdown() {
        return isCountdown;
    }

    public static void setCountdown(boolean countdown) {
        isCountdown = countdown;
    }

    /**
     * isRecording is static, so its state is shared by every screen built on this class.
     * Video_record sets it before the helper actually starts, so callers see the change at once.
     */
    public static boolean isRecording() {
        return isRecording;
    }

    public static int getRadioType() {
        return radioType;
    }

    //保存在相册
    public void takePic() {
        // Returns while an earlier request is still waiting for a frame, so repeated triggers
        // before the next frame produce one photo. Otherwise it sends parameter 0x01 through
        // set_type, plays the shutter sample (soundmap key 2) and raises the one-shot flag that
        // recordingData consumes.
        if (isTakePhoto) {
            return;
        }
        set_type(0x01);
        play_voice(soundmap.get(2));
        isTakePhoto = true;
    }

    /**
     * Toggles video recording. It must run on the UI thread because it changes views, while the
     * helper start and stop run on the AsyncTask executor. Starting hides the controls and sets
     * isCountdown, so gestures and auto shooting do not begin another countdown during the
     * recording. Stopping shows the controls again, clears isGesture360 and the 360 turn's end
     * check, and resets runTime.
     */
    protected void Video_record() {
        if (!isRecording) {
            isRecording = true;
            //隐藏部分按钮
            mBtnCameraChange.setVisibility(View.GONE);
            mBtnDebug.setVisibility(View.GONE);
            mRadiogroup.setVisibility(View.GONE);
            mThumbnail.setVisibility(View.GONE);
            mRun360.setVisibility(View.GONE);
            mRecordingTime.setVisibility(View.GONE);
            mSpeedLayout.setVisibility(View.GONE);
            mMoreView.setVisibility(View.GONE);
            mBackView.setVisibility(View.GONE);
            mBle_state.setVisibility(View.GONE);
            mVideo_record.setImageResource(R.mipmap.shutter_rec_stop);
            mTime.setVisibility(View.VISIBLE);
            // The helper start runs off the UI thread. The countdown lock is taken there after
            // onStartRecord returns.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    onStartRecord();
                    set_type(0x02);
                    isCountdown = true;
                    Logger.i("mIsRecordStopped", "mIsRecordStopped-1-:" + isRecording);
                }
            });
        } else {
            mBle_state.setVisibility(View.VISIBLE);
            mBtnCameraChange.setVisibility(View.VISIBLE);
            mBtnCameraChange.setVisibility(View.VISIBLE);
            mBtnDebug.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.VISIBLE);
            mMoreView.setVisibility(View.VISIBLE);
            mSpeedLayout.setVisibility(View.VISIBLE);
            mRadiogroup.setVisibility(View.VISIBLE);
            mThumbnail.setVisibility(View.VISIBLE);
            mRun360.setVisibility(View.VISIBLE);
            mRecordingTime.setVisibility(View.VISIBLE);
            // isRecording is cleared before the helper stops, so the mode switch and gesture
            // checks treat the recording as over at once.
            isRecording = false;
            isGesture360 = false;
            isRun360 = false;
            mMainHandler.removeCallbacks(mRunnable360);
            mVideo_record.setImageResource(R.mipmap.ic_recording);
            mTime.setVisibility(View.GONE);
            runTime = 0;
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    Logger.i("mIsRecordStopped", "mIsRecordStopped-2-:" + isRecording);
                    onStopRecord();
                }
            });
        }
    }

    //具体点击动作
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera_change:
                //切换摄像头
                if (null != mCameraRenderer)
                    mCameraRenderer.switchCamera();
                mCameraRenderer.getFUCamera().getCameraFacing();//获取的摄像头方向
                break;
            case R.id.btn_more:
                if (mFunctionConfigModel.isOpenResolutionChange) {
                    showMorePopupWindow();
                } else if (mFunctionConfigModel.isOpenPhotoVideo) {
                    onSelectPhotoVideoClick();
                }
                break;
            case R.id.btn_debug:
                launchActivity(this, SettingActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.thumbnail:
                Logger.i("mIsRecordStopped", "isRecording--:" + isRecording);
                if (isRecording) {
                    ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.recording);
                    return;
                }
                ArrayList<PhotoBean> list = getList();
                // The device is told to stop before the preview screen opens.
                if (BleHelper.isConnected()) {
                    stop();
                }
                if (list != null && list.size() > 0) {
                    PreviewActivity.start(BaseFaceUnityActivity.this, list, 0);
                } else {
                    Glide.with(BaseFaceUnityActivity.this).load(R.mipmap.mrtx).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mThumbnail);
                    ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.no_data);
                    return;
                }
                break;
            case R.id.video_record:
                // The main shutter takes a photo in photo mode and toggles recording in video
                // mode.
                if (!isVideo) {
                    takePic();
                } else {
                    Video_record();//视频
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true, meaning the press is ignored, when called within 1000 ms of the previous call,
     * and stamps the time either way. Presses at 0, 800 and 1700 ms: the first acts, the second is
     * ignored, and the third is also ignored because it comes only 900 ms after the second.
     */
    public boolean getCheck() {
        long now = System.currentTimeMillis();
        if (now - onKeyTime < 1000) {
            onKeyTime = now;
            return true;
        } else {
            onKeyTime = now;
            return false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Always returns true so the system does not also change the volume. Only the down of a
        // press acts. During video recording these keys only show a toast.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_VOICE_ASSIST) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            Logger.i("onKeyDown", "KEYCODE_VOICE_ASSIST");
            if (isVideo && isRecording) {
                ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.switch_camera);
                return true;
            }
            takePic();//拍照
            return true;
        }
        // dispatchKeyEvent receives both the down and the up of a press. Only the down acts, and
        // getCheck ignores a press within a second of the last one, so a press acts once.
        switch (keyCode) {
            case KeyEvent.KEYCODE_Z:
                //切换摄像头
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                mCameraRenderer.switchCamera();
                return true;
            case KeyEvent.KEYCODE_A:
                //向左转动
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                // Shift+A queues STARTLEFT now and STOP in one second, giving a one-second move.
                // Plain A calls startLeft with no stop scheduled.
                if (event.isShiftPressed()) {
                    mMainHandler.sendEmptyMessage(STARTLEFT);
                    mMainHandler.sendEmptyMessageDelayed(STOP, 1000);
                } else {
                    startLeft();
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                return true;
            case KeyEvent.KEYCODE_D:
                //向右转动
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                if (event.isShiftPressed()) {
                    mMainHandler.sendEmptyMessage(STARTRIGHT);
                    mMainHandler.sendEmptyMessageDelayed(STOP, 1000);
                } else {
                    startRight();
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                return true;
            case KeyEvent.KEYCODE_W:
                //360录像
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                start360();
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                return true;
            case KeyEvent.KEYCODE_F:
                //停止
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                // Shift+F does nothing.
                if (!event.isShiftPressed()) {
                    stop();
                }
                return true;
            case KeyEvent.KEYCODE_S:
                //拍照/录像
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                // Shift+S stops a running video or else takes a photo, then selects photo mode.
                // Video_record clears isRecording first, so that mode change is accepted. Plain S
                // selects video mode and toggles recording.
                if (event.isShiftPressed()) {
                    if (isVideo && isRecording) {
                        Video_record();
                    } else {
                        takePic();
                    }
                    mRadiogroup.check(R.id.photo);
                } else {
                    mRadiogroup.check(R.id.video);
                    Video_record();
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs only when not recording: calls startRight, starts recording, turns shake following off
     * and sets the video-mode styling. The current heading becomes run360, and the end check is
     * armed 5 s later. While recording it only shows a toast.
     */
    protected void start360() {
        if (!isRecording) {
            startRight();
            Video_record();
            BleManageControl.set_Ble_Shake(false);
            isVideo = true;
            mRecordingTime.setVisibility(View.GONE);
            mPhoto.setTextColor(Color.WHITE);
            mVideo.setTextColor(Color.RED);
            Drawable video = getResources().getDrawable(R.drawable.dots_bg);// 在XML中声明。
            video.setBounds(0, 0, video.getMinimumWidth(), video
                    .getMinimumHeight());
            mVideo.setCompoundDrawables(null, null, null, video);
            mPhoto.setCompoundDrawables(null, null, null, null);
            mVideo.setChecked(true);
            run360 = getStart360();
            mMainHandler.removeCallbacks(mRunnable360);
            mMainHandler.postDelayed(mRunnable360, 5 * 1000);
            Logger.i("mRun360", "mRun360-1-:" + BleManageControl.getRun360());
        } else {
            ToastUtils.longToast(BaseFaceUnityActivity.this, R.string.recording);
        }
    }

    /**************Render****************/
    protected void configureFURenderKit() {
        // Runs at each surface creation. It loads the face AI bundle, sets landmark quality from
        // DEVICE_LEVEL and, above level 1, enables small-face detection.
        mFUAIKit.loadAIProcessor(DemoConfig.BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        mFUAIKit.faceProcessorSetFaceLandmarkQuality(DemoConfig.DEVICE_LEVEL);
        if (DemoConfig.DEVICE_LEVEL > 1) {
            mFUAIKit.fuFaceProcessorSetDetectSmallFace(true);
        }
    }

    /**
     * Subclass hook, run on the render thread after the face processor is configured.
     */
    protected void onSurfaceCreated() {

    }

    /**
     * Subclass hook, run on the UI thread with the new surface size.
     */
    protected void onSurfaceChanged(int viewWidth, int viewHeight) {

    }

    /**
     * 提供外部相机配置属性，开发者扩展使用
     */
    protected FUCameraConfig getCameraConfig() {
        // Called twice per instance: by the field initializers during construction and by
        // bindListener for the renderer. This default returns a new config each time.
        return new FUCameraConfig();
    }

    /**
     * 提供设置相机预览渲染前处理效果能力，开发者扩展使用
     */
    protected void onRenderBefore(FURenderInputData inputData) {
    }

    /**
     * 提供设置相机预览渲染后处理效果能力，开发者扩展使用
     */
    protected void onDrawFrameAfter() {
    }

    /**
     * 获取跟踪类型
     */
    protected FUAIProcessorEnum getFURenderKitTrackingType() {
        // Defaults to face tracking. onRenderBefore switches the blur type only while this returns
        // FACE_PROCESSOR.
        return FUAIProcessorEnum.FACE_PROCESSOR;
    }

    /**
     * 跟踪状态变换回调
     */
    protected void onTrackStatusChanged(FUAIProcessorEnum processorEnum, int resultCode) {
        // A positive resultCode hides the hint. Zero or less shows a message for face, body or
        // gesture tracking, and other processors leave the text unchanged.
        mTrackingView.setVisibility(resultCode > 0 ? View.INVISIBLE : View.VISIBLE);
        if (resultCode <= 0) {
            if (processorEnum == FUAIProcessorEnum.FACE_PROCESSOR) {
                mTrackingView.setText(R.string.fu_base_is_tracking_text);
            } else if (processorEnum == FUAIProcessorEnum.HUMAN_PROCESSOR) {
                mTrackingView.setText(R.string.toast_not_detect_body);
            }
            if (processorEnum == FUAIProcessorEnum.HAND_GESTURE_PROCESSOR) {
                mTrackingView.setText(R.string.toast_not_detect_gesture);
            }
        }
    }

    protected void onBenchmarkFPSChanged(final int width, int height, final double fps, double renderTime) {
        // Called on the UI thread from benchmarkFPS. fps and render time are truncated to int.
        mDebugView.setText(String.format(getString(R.string.fu_base_debug), width, height, (int) fps, (int) renderTime));
    }

    /*****相机*****/
    /*****
     * 相机预览大小
     * @param width
     * @param height
     */
    private void bindCameraSize(int width, int height) {
        mCameraWidth = width;
        mCameraHeight = height;
    }

    private void cheekFaceNum() {
        // Uses the confidence of face 0. Below 0.95 it sets blur type 2 without the mask;
        // otherwise type 3 with the mask. The type test avoids setting the same value again on
        // every frame.
        if (mFUAIKit.getFaceProcessorGetConfidenceScore(0) < 0.95) {
            if (mFURenderKit != null && mFURenderKit.getFaceBeauty() != null && mFURenderKit.getFaceBeauty().getBlurType() != 2) {
                mFURenderKit.getFaceBeauty().setBlurType(2);
                mFURenderKit.getFaceBeauty().setEnableBlurUseMask(false);
            }
        } else {
            if (mFURenderKit != null && mFURenderKit.getFaceBeauty() != null && mFURenderKit.getFaceBeauty().getBlurType() != 3) {
                mFURenderKit.getFaceBeauty().setBlurType(3);
                mFURenderKit.getFaceBeauty().setEnableBlurUseMask(true);
            }
        }
    }

    private void checkSpecialDevice(FURenderInputData data) {
        // When the device name matches this string and the front camera is in use, both the
        // texture and the buffer input matrices are set to CCROT90_FLIPVERTICAL.
        if (DemoConfig.DEVICE_NAME.equals("Nexus 6P") && data.getRenderConfig().getCameraFacing() == CameraFacingEnum.CAMERA_FRONT) {
            data.getRenderConfig().setInputTextureMatrix(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
            data.getRenderConfig().setInputBufferMatrix(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
        }
    }

    /**
     * Closes the more popup first, then calls either the subclass hook or SelectDataActivity with
     * this screen's function type.
     */
    private void onSelectPhotoVideoClick() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (isSelectPhotoVideoClickBySon) {
            //子类需要写跳转
            onSelectPhotoVideoClickBySon();
        } else {
            //父类传递类型跳转
            SelectDataActivity.startActivity(BaseFaceUnityActivity.this, getFunctionType());
        }
    }

    public void onSelectPhotoVideoClickBySon() {

    }

    /**
     * Gives the shutter, the thumbnail and the 360 button the same bottom margin and minimum
     * width.
     */
    protected void changeTakePicButtonMargin(int bottomDp, int sizeDp) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideo_record.getLayoutParams();
        layoutParams.bottomMargin = bottomDp;
        mVideo_record.setMinimumWidth(sizeDp);
        mVideo_record.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) mThumbnail.getLayoutParams();
        layoutParams.bottomMargin = bottomDp;
        mThumbnail.setMinimumWidth(sizeDp);
        mThumbnail.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) mRun_360.getLayoutParams();
        layoutParams.bottomMargin = bottomDp;
        mRun_360.setMinimumWidth(sizeDp);
        mRun_360.setLayoutParams(layoutParams);
    }

    protected void updateTakePicButton(int sizeDp, Float zoomRatio, int moveToBottomDp, int flexibleSizeDp, Boolean needChangeSize) {
        // Example: sizeDp 200, zoomRatio 1.0 and needChangeSize true give a width of 200 × (1 −
        // 0.265) = 147. moveToBottomDp 50 and flexibleSizeDp 40 give a bottom margin of 90. With
        // needChangeSize false the width stays 200.
        int flexibleWidth = needChangeSize ? (int) (sizeDp * (1 - 0.265 * zoomRatio)) : sizeDp;
        int bottomDp = moveToBottomDp + (int) (flexibleSizeDp * zoomRatio);
        changeTakePicButtonMargin(bottomDp, flexibleWidth);
    }

    /**
     * A zero resource id is skipped. The toast is posted to the UI thread, so any thread may call
     * this.
     */
    public void showDescription(final int descriptionRes, long delay) {
        if (descriptionRes == 0) {
            return;
        }
        runOnUiThread(() -> {
            showToast(descriptionRes);
        });
    }

    /**
     * Builds the popup on first use and reuses it afterwards. Being focusable and
     * outside-touchable, it closes on a tap outside. Its radio group changes the camera
     * resolution, and its photo row opens selection.
     */
    private void showMorePopupWindow() {
        if (mPopupWindow == null) {
            int popupWidth = getResources().getDimensionPixelSize(R.dimen.x682);
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_common_popup_more, null);
            RadioGroup mResolutionsRadio = contentView.findViewById(R.id.rg_resolutions);
            RelativeLayout mPhotoRly = contentView.findViewById(R.id.rly_select_photo);
            mResolutionsRadio.setOnCheckedChangeListener(mMorePopupWindowCheckedChangeListener);
            mPhotoRly.setOnClickListener(v -> onSelectPhotoVideoClick());
            mResolutionsRadio.setVisibility(mFunctionConfigModel.isOpenResolutionChange ? View.VISIBLE : View.GONE);
            mPhotoRly.setVisibility(mFunctionConfigModel.isOpenPhotoVideo ? View.VISIBLE : View.GONE);
            mPopupWindow = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.photo_more_popup_anim_style);
            showHideMoreWindowView(contentView);
        }
        int popupWidth = getResources().getDimensionPixelSize(R.dimen.x386);
        int popupYOffset = getResources().getDimensionPixelSize(R.dimen.x12);
        // Shown below the more button, moved left by the x386 dimension minus half the button
        // width.
        mPopupWindow.showAsDropDown(mMoreView, -popupWidth + mMoreView.getWidth() / 2, popupYOffset);
    }

    /**
     * Hook called once, with the popup's content view, when the popup is first built.
     */
    public void showHideMoreWindowView(View popView) {

    }

    protected abstract int getStubBottomLayoutResID();

    /**
     * Tap to focus. Only a single-finger ACTION_DOWN counts, and only when the function config
     * enables auto focus. Taps in the strip along the right edge where the exposure bar sits are
     * left alone: if x150 resolves to 150 px on a 1080 px screen, any x above 930 between the two
     * y bounds is ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return true;
        }
        if (!mFunctionConfigModel.isShowAutoFocus) {
            return false;
        }
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            FUCamera fuCamera = mCameraRenderer.getFUCamera();
            // Shows the exposure bar set to the current compensation times 100, or 0 when there is
            // no camera.
            findViewById(R.id.lyt_photograph_light).setVisibility(View.VISIBLE);
            ((SeekBar) findViewById(R.id.seek_photograph_light)).setProgress((int) ((fuCamera == null ? 0.0f : fuCamera.getExposureCompensation()) * 100));
            float x = event.getRawX();
            float y = event.getRawY();
            int exceptMinSize = getResources().getDimensionPixelSize(R.dimen.x150);
            int screenWidth = getScreenInfo().widthPixels;
            int seekBarRight = getResources().getDimensionPixelSize(R.dimen.x280);
            int seekBarRightIn = getResources().getDimensionPixelSize(R.dimen.x44);
            int seekBarHeightOut = getResources().getDimensionPixelSize(R.dimen.x460);
            if (x > (screenWidth - exceptMinSize) && y > (seekBarRight - seekBarRightIn) && y < (seekBarRight + seekBarHeightOut + seekBarRightIn)) {
                return false;
            }
            if (fuCamera != null) {
                int surfaceWidth = mSurfaceView.getWidth();
                int surfaceHeight = mSurfaceView.getHeight();
                // handleFocus receives the surface size, the raw touch point and the exclusion
                // size.
                fuCamera.handleFocus(surfaceWidth, surfaceHeight, x, y, exceptMinSize);
            }
            mCameraFocusView.showCameraFocus(x, y);
            mMainHandler.removeCallbacks(cameraFocusDismiss);
            // The focus ring and the exposure bar hide 2 s after the last tap or exposure change.
            mMainHandler.postDelayed(cameraFocusDismiss, 2000);
            return true;
        }
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                Math.abs(x);
                Math.abs(y);
            }
        }
        // values[0] of the orientation sensor is the heading in degrees. It is truncated to int
        // and stored in both start360 and stop360 on every reading.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            int x = (int) event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            start360 = x;
            stop360 = x;
            //转回起始角度附近时结束360录制
            if (isRun360) {
                // Ends the run when the whole-degree difference from run360 is between −4 and 4: a
                // start of 120 and a reading of 124 ends it, 125 does not. The pending arming
                // runnable is removed too.
                if (x - run360 < 5 && x - run360 > -5) {
                    isRun360 = false;
                    stop360();
                    mMainHandler.removeCallbacks(mRunnable360);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private int getStart360() {
        return start360;
    }

    private int getStop360() {
        return stop360;
    }

    /**
     * Display metrics of the default display. onTouchEvent uses widthPixels from them.
     */
    private DisplayMetrics getScreenInfo() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * 开始录制视频
     */
    protected void onStartRecord() {
        // Starts the second counter on the main handler and the video helper. The camera height is
        // passed before the width, so the recording gets the frame size swapped. Video_record and
        // the RecordBtn both call this.
        mStartTime = 0;
        mMainHandler.post(mTimeRunnable);
        mVideoRecordHelper.startRecording(mSurfaceView, mCameraRenderer.getFUCamera().getCameraHeight(), mCameraRenderer.getFUCamera().getCameraWidth());
    }

    /**
     * 停止录制
     */
    protected void onStopRecord() {
        // Resets the button's second display, stops the helper, which later reports onFinish, and
        // removes the pending timer tick.
        mTakePicView.setSecond(0);
        mVideoRecordHelper.stopRecording();
        mMainHandler.removeCallbacks(mTimeRunnable);
    }

    /**
     * 获取图片返回
     *
     * @param bitmap 当前帧图片信息
     */
    protected void onReadBitmap(final Bitmap bitmap) {
        // The save runs on a new thread. On success the toast, the thumbnail and the Thumb
        // preference are updated on the UI thread, and the countdown lock is released.
        new Thread(() -> {
            String path = FileUtils.addBitmapToAlbum(BaseFaceUnityActivity.this, bitmap);
            if (path == null) {
                return;
            }
            runOnUiThread(() -> {
                ToastHelper.showNormalToast(BaseFaceUnityActivity.this, R.string.save_photo_success);
                GlideLoad(path);
                PreferencesUtil.putString("Thumb", path);
                isCountdown = false;
            });
        }).start();
    }

    /**
     * Skipped while the activity is finishing. With disk caching off, a reused path shows the new
     * file. A failed load shows R.mipmap.users, and the image is circle-cropped into mThumbnail.
     */
    public void GlideLoad(String path) {
        if (isFinishing()) {
            return;
        }
        Glide.with(BaseFaceUnityActivity.this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.users).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mThumbnail);
    }

    /**
     * Resumes the camera once every permission is granted, matching the check in onResume.
     */
    @Override
    public void checkPermissionResult(boolean allPermissionsGranted) {
        if (allPermissionsGranted) {
            mCameraRenderer.onResume();
        }
    }

    /**
     * 确定相机缩放比例
     */
    private void confirmViewCameraScale() {
        // Finds the scale and crop offset that make the frame, whose width runs along the view
        // height, fill the view. Above 1 the width fits and the extra height is split top and
        // bottom; below 1 the height fits and the extra width is split left and right. Example:
        // view 1080x2340 and frame 1280x720 give 0.82, ratio 2340/1280 = 1.83 and ratioX about
        // 118.
        float screenRatio = (float) mViewWidth * mCameraWidth / mViewHeight / mCameraHeight;
        float ratio, ratioX, ratioY;
        if (screenRatio > 1) {
            ratio = (float) mViewWidth / mCameraHeight;
            ratioX = 0;
            ratioY = (ratio * mCameraWidth - mViewHeight) / 2;
        } else if (screenRatio < 1) {
            ratio = (float) mViewHeight / mCameraWidth;
            ratioX = (ratio * mCameraHeight - mViewWidth) / 2;
            ratioY = 0;
        } else {
            ratio = (float) mViewHeight / mCameraWidth;
            ratioX = 0;
            ratioY = 0;
        }
        mScaleRatio = ratio;
        mScaleViewportX = ratioX;
        mScaleViewportY = ratioY;
    }

    /**
     * Reads indices 3 and 1 as the horizontal edges and 0 and 2 as the vertical ones. It mirrors
     * the horizontal position against the frame height and, for the front camera, flips the
     * vertical position against the frame width; the crop offsets are then subtracted. Example:
     * scale 1.5, frame height 720, offset 0, result[3] 400 and result[1] 200 give left 480 and
     * right 780.
     */
    public RectF convert(float[] result) {
        RectF rect = new RectF();
        float left = result[3];
        float right = result[1];
        float top = result[0];
        float bottom = result[2];
        rect.left = mScaleRatio * (mCameraHeight - left) - mScaleViewportX;
        rect.right = mScaleRatio * (mCameraHeight - right) - mScaleViewportX;
        if (CameraFacingEnum.CAMERA_FRONT == mCameraRenderer.getFUCamera().getCameraFacing()) {
            rect.top = mScaleRatio * (mCameraWidth - bottom) - mScaleViewportY;
            rect.bottom = mScaleRatio * (mCameraWidth - top) - mScaleViewportY;
        } else {
            rect.top = mScaleRatio * top - mScaleViewportY;
            rect.bottom = mScaleRatio * bottom - mScaleViewportY;
        }
        return rect;
    }

    /**
     * Plays a SoundPool sample id at full volume on both channels, priority 0, no loop, normal
     * rate.
     */
    public void play_voice(int music) {
        soundPool.play(music, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    /**
     * A pool of up to 10 streams on the music stream. SoundPool.load is asynchronous, so a play
     * call made before loading ends may be silent.
     */
    public void initVoice2() {
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);   //音乐池初始化
        soundmap.put(1, soundPool.load(this, R.raw.beep, 1));//倒计时
        soundmap.put(2, soundPool.load(this, R.raw.auts, 1));//拍照

    }

    /**
     * Reuses one dialog, closing it first if it is open. For sensitivity the bar runs inverted:
     * progress = max − value + min, so on 100 to 300 a value of 130 sits at 270, and dragging to
     * 250 shows and saves 150. Speed uses the progress directly. On release the value goes to
     * BleManageControl and the preferences, and the dialog closes.
     */
    public void ShowSeekbarDialog(String name, int min, int max, int savedValue) {
        if (mSeekbarDialog == null) {
            mSeekbarDialog = new SeekbarDialog(BaseFaceUnityActivity.this);
        }
        if (mSeekbarDialog.isShowing()) {
            mSeekbarDialog.dismiss();
        }
        mSeekbarDialog.show();//进度条
        Logger.i("ShowSeekbarDialog", "progress---:" + savedValue + "--type:" + setType);
        mSeekbarDialog.setTitle(name);//名字
        mSeekbarDialog.setMinandMax(min, max);//最大最小
        if (setType == 0) {//灵敏度
            mSeekbarDialog.setSeekBarProgress((max - savedValue) + min);
        } else {//速度
            mSeekbarDialog.setSeekBarProgress(savedValue);
        }
        mSeekbarDialog.setSeekBarProgresssetText(savedValue);//进度
        mSeekbarDialog.setOnSeekBarChangeListener(new SeekbarDialog.SeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (setType == 0) {//灵敏度
                    int int_X = (max - progress) + min;
                    mSeekbarDialog.setSeekBarProgresssetText(int_X);//进度
                }
                if (setType == 1) {//速度
                    mSeekbarDialog.setSeekBarProgresssetText(progress);//进度
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (setType == 0) {//灵敏度
                    int int_X = (max - progress) + min;
                    // Stored as both the offset and the live offset, and saved under setOffsetX,
                    // which the sensitivity button reads the next time.
                    BleManageControl.setOffsetX(int_X);
                    BleManageControl.setLiveOffsetX(int_X);
                    PreferencesUtil.putInt("setOffsetX", int_X);
                    Logger.i("ShowSeekbarDialog", "setOffsetX--33-:" + progress + "---value:" + int_X + "-----mType:" + setType);
                }
                if (setType == 1) {//速度
                    BleManageControl.set_Speed(progress);
                    PreferencesUtil.putInt("set_Speed", progress);
                    Logger.i("ShowSeekbarDialog", "set_Speed--33-:" + progress + "-----mType:" + setType);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.longToast(getApplicationContext(), R.string.avatar_save_succeed);
                        mSeekbarDialog.cancel();
                    }
                });
                Logger.i("ShowSeekbarDialog", "set_Speed--44-:" + seekBar.getProgress() + "-----mType:" + setType);
            }
        });
    }

    /**
     * The casts truncate toward zero, so 12.9 becomes 12 and −0.5 becomes 0.
     */
    private static Rect rectFToRect(RectF rectF) {
        return new Rect((int) rectF.left, (int) rectF.top,
                (int) rectF.right, (int) rectF.bottom);
    }

    /**
     * Acts only on the first check without a face after one was seen. It resets both direction
     * flags, calls delaystop and cancels any countdown.
     */
    private void notFace() {
        if (discern) {
            discern = false;
            isStartLeft = true;
            isStartRight = true;
            Logger.i("SendCommand", "Y-x--delaystop");
            delaystop();
            mMainHandler.sendEmptyMessage(VIEW_GONE);
        }
    }

    /**
     * Takes the preview centre from the surface view's bounds and the face centre from the rect.
     * In orientation 0 or 180 it compares the horizontal offset with BleManageControl's OffsetX;
     * in 90 or 270, the vertical offset with OffsetY; other values do nothing. Example: preview
     * centre x 540, face centre 700 and OffsetX 130 give −160, below −130, so the second branch
     * runs.
     */
    private void face(RectF rectF) {
        discern = true;
        mCurrentTimeMillis = System.currentTimeMillis();//保存当前时间
        Rect rect = rectFToRect(rectF);
        int top = mSurfaceView.getTop();//顶部
        int left = mSurfaceView.getLeft();//左边
        int right = mSurfaceView.getRight();//右边
        int bottom = mSurfaceView.getBottom();//底部
        int faceViewWidth = right - left;
        int faceViewHeight = bottom - top;
        // Integer division: a view 1081 px wide gets its centre at left + 540.
        mPreviewCenterY = top + faceViewHeight / 2 * 1;
        mPreviewCenterX = left + faceViewWidth / 2 * 1;
        mCenterX = rect.centerX();
        mCenterY = rect.centerY();
        mLeft = rect.left;
        mRight = rect.right;
        mTop = rect.top;
        mBottom = rect.bottom;
        int viewHeight = mBottom - mTop;
        int viewWidth = mRight - mLeft;
        Logger.i("SendCommand", "faceViewWidth----" + faceViewWidth + "--faceViewHeight---:" + faceViewHeight + "\n" + "viewWidth----" + viewWidth + "--viewHeight---:" + viewHeight);
        int centerCurrentPositionY = mTop + viewHeight / 2 * 1;//中间坐标
        int centerCurrentPositionX = mLeft + viewWidth / 2 * 1;//中间坐标
        int orientation = ScreenSwitchUtils.getOrientation();
        Logger.i("mScreenSwitchUtils", "orientation----" + orientation + "---" + BleHelper.isConnected() + "-----automatic--:" + automatic + "-isAuto--:" + isAuto);
        switch (orientation) {
            case 180:
            case 0:
                //计算偏移量
                mCenterOffset = mPreviewCenterX - centerCurrentPositionX;
                int OffsetX = BleManageControl.getOffsetX();
                Logger.i("SendCommand", "startRight----:" + mCenterOffset + "--OffsetX---:" + OffsetX);
                // In radio mode 1 this cancels a countdown. The back camera sends startLeft at 0
                // and startRight at 180; the front camera does the reverse. Clearing isStartRight
                // blocks repeats until the other side or the centre resets it, and isStop records
                // that one stop is owed.
                if (mCenterOffset > OffsetX) {
                    if (radioType == 1) {
                        mMainHandler.sendEmptyMessage(VIEW_GONE);
                    }
                    Logger.i("SendCommand", "startRight----:" + mCenterOffset + "--getCameraFacing() ---:" + mCameraRenderer.getFUCamera().getCameraFacing());
                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 0) {
                                startLeft();
                            }
                            if (orientation == 180) {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                        }
                    } else {
                        Logger.i("SendCommand", "isStartRight----" + isStartRight + "--BleHelper.isConnected()----" + BleHelper.isConnected() + "--get_Ble_Shake----" + BleManageControl.get_Ble_Shake());
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 90 || orientation == 180) {
                                startLeft();
                            } else {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                            Logger.i("SendCommand", "startRight----" + mCenterOffset);
                        }
                    }
                } else if (mCenterOffset < -OffsetX) {
                    if (radioType == 1) {
                        mMainHandler.sendEmptyMessage(VIEW_GONE);
                    }
                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 0) {
                                startRight();
                            }
                            if (orientation == 180) {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    } else {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 90 || orientation == 180) {
                                startRight();
                            } else {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }
                } else if (mCenterOffset < OffsetX && mCenterOffset > -OffsetX) {
                    if (radioType == 1 && !isCountdown && !isRecording) {
                        isCountdown = true;//倒计时
                        mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 200);
                    }
                    if (BleHelper.isConnected() && isStop && BleManageControl.get_Ble_Shake()) {
                        stop();
                        isStartLeft = true;
                        isStartRight = true;
                        isStop = false;
                    }
                }
                break;
            case 270:
            // The same scheme on the vertical axis with OffsetY. For a positive offset the back
            // camera sends startLeft at 270 and startRight at 90, and the front camera does the
            // reverse.
            case 90:
                int OffsetY = BleManageControl.getOffsetY();
                //计算偏移量
                mCenterOffset = mPreviewCenterY - centerCurrentPositionY;
                Logger.i("SendCommand", "startRight----" + mCenterOffset + "--OffsetY--" + OffsetY);
                if (mCenterOffset > OffsetY) {
                    if (radioType == 1) {
                        mMainHandler.sendEmptyMessage(VIEW_GONE);
                    }
                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 270) {
                                startLeft();
                            }
                            if (orientation == 90) {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                            Logger.i("SendCommand", "startRight----" + mCenterOffset + "--OffsetY--" + OffsetY);
                        }
                    } else {
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 90) {
                                startLeft();
                            }
                            if (orientation == 270) {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                            Logger.i("SendCommand", "startRight----" + mCenterOffset);
                        }
                    }
                } else if (mCenterOffset < -OffsetY) {
                    if (radioType == 1) {
                        mMainHandler.sendEmptyMessage(VIEW_GONE);
                    }
                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 270) {
                                startRight();
                            }
                            if (orientation == 90) {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    } else {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 90) {
                                startRight();
                            }
                            if (orientation == 270) {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }
                } else if (mCenterOffset < OffsetY && mCenterOffset > -OffsetY) {
                    Logger.i("handleMessage", "takePicture--automatic--:" + automatic + "---isVideo--:" + isCountdown);
                    if (radioType == 1 && !isCountdown && !isRecording) {
                        isCountdown = true;//倒计时
                        mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 200);
                    }
                    if (BleHelper.isConnected() && isStop && BleManageControl.get_Ble_Shake()) {
                        stop();
                        isStartLeft = true;
                        isStartRight = true;
                        isStop = false;//已经发送过一次停止
                    }
                }
                break;
        }
        Logger.i("center", "--centerY-:" + centerCurrentPositionY + "----centerX--:" + centerCurrentPositionX + "---mPreviewCenterX---:" + mPreviewCenterX + "----mPreviewCenterY---:" + mPreviewCenterY + "--Offset-:" + mCenterOffset + "----:" + xoffset + "--mFaces-length--");
    }

    /**
     * Ends a 360 run: stop, toggle the recording off, and turn shake following back on after
     * start360 turned it off.
     */
    private void stop360() {
        stop();
        Video_record();//视频
        BleManageControl.set_Ble_Shake(true);
    }

    /**
     * The parameter is cast to a byte, so only its low 8 bits are sent. initView sends 0x08
     * through here.
     */
    public void set_type_(int s) {
        //指令格式 0x55 0x02 0xA0 [参数] 0xAA
        SendCommand.SendCommand(new byte[]{0x55, 0x02, (byte) 0xA0, (byte) s, (byte) 0xAA});
    }
}
