/*
 * Runs a front-camera beauty preview and steers a Bluetooth motor so that a face or a detected
 * object stays in the frame. After each rendered frame, onDrawFrameAfter first checks hand
 * gestures when they are enabled. It then takes one of two paths: face tracking (CanvaFace, then
 * face) when detectorName is "person", or the object-detector path through setYolo. Frames reach
 * onYOLOBitmap, which scales them into a 320-pixel square and runs the TFLite detector on a
 * background task. MultiBoxTracker draws the results on trackingOverlay, and the
 * computingDetection flag keeps only one detection in flight. The face path compares the face
 * centre with the preview centre against a threshold from BleManageControl, then issues startLeft,
 * startRight or stop. The isStartLeft, isStartRight and isStop latches keep each command from
 * repeating every frame. Volume and letter keys also drive capture and the motor.
 */
package camera.cn.cp.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import camera.cn.cp.R;
import camera.cn.cp.SouingApplication;
import camera.cn.cp.base.BaseFaceUnityActivity;
import camera.cn.cp.data.FaceBeautyDataFactory;
import camera.cn.cp.data.PropDataFactory;
import camera.cn.cp.entity.BleManageControl;
import camera.cn.cp.ui.dialog.DisconnectDialog;
import camera.cn.cp.ui.dialog.ScanConnectDialog;
import camera.cn.cp.ui.yolo.tracker.MultiBoxTracker;
import camera.cn.cp.utils.ScreenSwitchUtils;
import camera.cn.cp.utils.ToastUtils;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ble.BleControl;
import com.cp.blelibrary.ble.BleHelper;
import com.cp.blelibrary.dialog.ScanDialog;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.ui.control.FaceBeautyControlView;
import com.faceunity.ui.dialog.ToastHelper;
import com.faceunity.ui.entity.PropBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.tensorflow.lite.examples.detection.customview.OverlayView;
import org.tensorflow.lite.examples.detection.env.BorderedText;
import org.tensorflow.lite.examples.detection.env.ImageUtils;
import org.tensorflow.lite.examples.detection.tflite.Detector;
import org.tensorflow.lite.examples.detection.tflite.TFLiteObjectDetectionAPIModel;

public class FaceBeautyActivityYoloAndFace extends BaseFaceUnityActivity {

    /**
     * Minimum gap in milliseconds between two accepted volume-key presses in dispatchKeyEvent; a
     * press within 1000 ms of the last accepted one only shows a toast.
     */
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Uptime of the previous detection run, used only to compute the logged fps; it starts at 0,
     * so the first run logs a near-zero rate.
     */
    private long lastProcessingTimeMs = 0;

    /**
     * Holds the latest full frame given to onYOLOBitmap; the first one is allocated in initView at
     * the camera preview size.
     */
    private Bitmap rgbFrameBitmap = null;
    /**
     * Fixed 320x320 detector input, reused for every frame: it is drawn on the calling thread and
     * then read by the background detection task.
     */
    private Bitmap croppedBitmap = null;
    private Bitmap cropCopyBitmap = null;

    /**
     * Volatile because the background task clears it while the frame callback reads it; while it
     * is true, onYOLOBitmap drops incoming frames.
     */
    private volatile boolean computingDetection = false;
    private long timestamp = 0;
    /**
     * Maps preview-frame coordinates into the square crop, rotated by sensorOrientation;
     * cropToFrameTransform is its inverse, computed once in initView.
     */
    private Matrix frameToCropTransform;
    private Matrix cropToFrameTransform;


    protected int previewWidth = 0;
    protected int previewHeight = 0;
    private Integer sensorOrientation;

    private static final Size DESIRED_PREVIEW_SIZE = new Size(640, 480);
    // Configuration values for the prepackaged SSD model.
    private static final int TF_OD_API_INPUT_SIZE = 320;
    /**
     * These four values are passed unchanged to TFLiteObjectDetectionAPIModel.create in initView;
     * the input size also fixes the size of croppedBitmap and of the transform target.
     */
    private static final boolean TF_OD_API_IS_QUANTIZED = true;
    private static final String TF_OD_API_MODEL_FILE = "detect.tflite";
    private static final String TF_OD_API_LABELS_FILE = "labelmap.txt";

    /**
     * "person" selects the face-tracking path in onDrawFrameAfter; any other value selects the
     * object-detector path. It can be replaced by the intent extra detector_name and is also
     * handed to the tracker.
     */
    private String detectorName = "person";

    // Minimum detection confidence to track a detection.
    private static final float MINIMUM_CONFIDENCE_TF_OD_API = 0.5f;

    /**
     * With false, the frame is stretched into the square crop on each axis independently instead
     * of being letterboxed.
     */
    private static final boolean MAINTAIN_ASPECT = false;

    private static final boolean SAVE_PREVIEW_BITMAP = false;
    private static final float TEXT_SIZE_DIP = 10;
    private MultiBoxTracker tracker;
    private BorderedText borderedText;

    private static final DetectorMode MODE = DetectorMode.TF_OD_API;
    public OverlayView trackingOverlay;
    private Detector detector;

    /**
     * Static switch read in onResume: when some other code sets it, the next resume rebinds the
     * beauty data factory to the control view and clears the flag.
     */
    public static boolean needBindDataFactory = false;

    public static boolean isSend = true;

    private ScreenSwitchUtils mScreenSwitchUtils;

    /**
     * Signed distance in pixels between the preview centre and the face centre on the axis chosen
     * by orientation, computed as preview centre minus face centre; set in face() and only logged
     * afterwards.
     */
    private int mCenterOffset;
    private int mCenterOffsetY;

    private FaceBeautyControlView mFaceBeautyControlView;
    private FaceBeautyDataFactory mFaceBeautyDataFactory;
    private PropDataFactory mPropDataFactory;

    private long mCurrentTimeMillis;
    private int mPreviewCenterX;
    private int mPreviewCenterY;
    private int mOffsetCenterX;
    private int mOffsetCenterY;
    private int mCenterY;
    private int mCenterX;
    private int mLeft;
    private int mTop;
    private int mBottom;
    private int mRight;

    private ScanDialog mScanDialog;
    private ScanConnectDialog scanConnectDialog;

    private Bitmap Cvbitmap;

    Rect IntersectFace;
    private Bitmap mOpenCVBitmap;

    private double cmpPic;
    private int xoffset;
    private int yoffset;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so that onResume, which runs after onCreate, can refer to it.
        scanConnectDialog = new ScanConnectDialog(this);

    }

    @Override
    public void onResume() {
        // A new ScreenSwitchUtils is started on every resume; face() reads the orientation through
        // its static getOrientation.
        mScreenSwitchUtils = ScreenSwitchUtils.newInstance(this);
        mScreenSwitchUtils.start();
        if (needBindDataFactory) {
            mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);
            needBindDataFactory = false;
        }

        // When already connected, the icon is updated at once and the version query runs on
        // TaskExecutor rather than on the UI thread.
        if (BleManageControl.getBleControl().isConnected()) {
            mBle_state.setImageResource(R.mipmap.ble_connect);
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    BleManageControl.get_Version();
                }
            });
        } else {
            if (scanConnectDialog != null) {
                scanConnectDialog.isShowing();
            }
            mBle_state.setImageResource(R.mipmap.ble_no);
            mSpeed.setVisibility(View.INVISIBLE);
        }

        // The connection listener is installed before super.onResume, so changes during the rest
        // of resuming reach this activity.
        setIsConnect();
        super.onResume();
    }

    /**
     * Clears any earlier listener, then installs one bound to this activity. On connect it shows
     * the connected icon and queries the version; on disconnect it shows a dialog whose confirm
     * button leaves the screen, then sets the disconnected icon and hides the speed view.
     */
    public void setIsConnect() {
        BleManageControl.getBleControl().setIsConnect(null);
        BleManageControl.getBleControl().setIsConnect(new BleControl.IsConnectListener() {

            @Override
            public void isConnect(boolean isConnect) {

                if (isConnect) {
                    mBle_state.setImageResource(R.mipmap.ble_connect);
                    TaskExecutor.executeTask(new Runnable() {
                        @Override
                        public void run() {
                            BleManageControl.get_Version();
                        }
                    });
                } else {

                    // Skips the dialog and the icon update while the activity is finishing, so no
                    // dialog is attached to a window that is going away.
                    if (isFinishing()) {
                        return;
                    }
                    final DisconnectDialog dialog = ShowdisconnectDialog(FaceBeautyActivityYoloAndFace.this);
                    dialog.show();
                    dialog.setOnClickListener(new DisconnectDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    mBle_state.setImageResource(R.mipmap.ble_no);
                    mSpeed.setVisibility(View.INVISIBLE);
                }
            }


        });
    }

    /**
     * 需要先绑定相应的DataFactory才能在Controller View上使用.如果切换到其他渲染器，请先bind相应的DataFactory再配置Renderer
     * 相反，想操作滤镜等是，需要先配置Renderer，再配置相应的DataFactory才能正常使用
     */
    @Override
    protected void configureFURenderKit() {
        super.configureFURenderKit();
        mFaceBeautyDataFactory.bindCurrentRenderer();
        mPropDataFactory.bindCurrentRenderer();
    }

    @Override
    protected int getFunctionType() {
        // Function type 1 is reported to the base class.
        return 1;
    }

    @Override
    protected FUCameraConfig getCameraConfig() {
        FUCameraConfig config = super.getCameraConfig();
        // Forces the front camera whatever the base config chose; face() still reads the facing on
        // each frame, because the Z key can switch cameras later.
        config.setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
        return config;
    }


    @Override
    public void initData() {
        super.initData();

        // Both factories are built here; bindListener and configureFURenderKit use them, so they
        // must exist before either runs.
        mFaceBeautyDataFactory = new FaceBeautyDataFactory(mFaceBeautyListener);
        mPropDataFactory = new PropDataFactory(mPropListener, 17, 1);


    }

    @Override
    public void initView() {
        super.initView();

        //检测人脸框颜色
        mFacePaint.setStyle(Paint.Style.STROKE);
        mFacePaint.setColor(Color.GREEN); // 默认矩形颜色
        mFacePaint.setStyle(Paint.Style.STROKE);
        // This paint draws the rounded face rectangles in CanvaFace when mIsDualInput is true.
        mFacePaint.setStrokeWidth(2);


        mFaceBeautyControlView = findViewById(R.id.facebeautycontrolview);
        //录制按钮位置
        changeTakePicButtonMargin(getResources().getDimensionPixelSize(R.dimen.x156), getResources().getDimensionPixelSize(R.dimen.x166));
        //调试
        mBtnDebug.setVisibility(View.VISIBLE);
        isYolo(true);

        // Converts 10 dp into pixels for the current screen density before the label text is
        // built.
        final float textSizePx =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DIP, getResources().getDisplayMetrics());
        borderedText = new BorderedText(textSizePx);
        borderedText.setTypeface(Typeface.MONOSPACE);

        tracker = new MultiBoxTracker(this);

        // If the model cannot be loaded, a toast is shown and finish() is called; finish does not
        // return early, so the rest of initView still runs.
        try {
            detector =
                    TFLiteObjectDetectionAPIModel.create(
                            this,
                            TF_OD_API_MODEL_FILE,
                            TF_OD_API_LABELS_FILE,
                            TF_OD_API_INPUT_SIZE,
                            TF_OD_API_IS_QUANTIZED);

        } catch (final Exception e) {
            e.printStackTrace();
            Toast toast =
                    Toast.makeText(
                            getApplicationContext(), "Detector could not be initialized", Toast.LENGTH_SHORT);
            toast.show();
            finish();
        }

        // The camera config dimensions size the frame bitmap and the crop transform; they must
        // match the bitmaps later passed to onYOLOBitmap.
        previewHeight = getCameraConfig().cameraHeight;
        previewWidth = getCameraConfig().cameraWidth;

        Logger.i("createBitmap", "previewWidth---:" + previewWidth + "----previewHeight : " + previewHeight);
        // A fixed rotation of 90 degrees feeds both the crop transform and the tracker, rather
        // than a value read from the camera.
        sensorOrientation = 90;

        rgbFrameBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        croppedBitmap = Bitmap.createBitmap(TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, Bitmap.Config.ARGB_8888);

        frameToCropTransform =
                ImageUtils.getTransformationMatrix(
                        previewWidth, previewHeight,
                        TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE,
                        sensorOrientation, MAINTAIN_ASPECT);

        cropToFrameTransform = new Matrix();
        frameToCropTransform.invert(cropToFrameTransform);

        // On each redraw the overlay is cleared, and tracker boxes are drawn only while face
        // tracking is off (isTrackFace false), so detector boxes never show during face tracking.
        trackingOverlay = findViewById(R.id.tracking_overlay_face);
        trackingOverlay.addCallback(
                new OverlayView.DrawCallback() {
                    @Override
                    public void drawCallback(final Canvas canvas) {
                        Logger.i("drawCallback", "drawCallback");
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (!isTrackFace) {
                            tracker.draw(canvas);
                        }
                    }
                });

        tracker.setPreviewView(mSurfaceView);
        tracker.setHandler(getmMainHandler());

        // When the intent has extras, the value stored under detector_name replaces the default
        // "person".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            detectorName = extras.getString("detector_name");
        }
        Logger.i("detector_name2", "detector_name:" + detectorName);
        tracker.setDetectorName(detectorName);

        // Height is passed before width because the frame is rotated 90 degrees relative to the
        // crop.
        tracker.setFrameConfiguration(previewHeight, previewWidth, TF_OD_API_INPUT_SIZE, sensorOrientation);
    }

    private enum DetectorMode {
        TF_OD_API;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);
        // As the beauty panel slides, showRate moves the take-picture button between the two
        // dimension-based bottom margins.
        mFaceBeautyControlView.setOnBottomAnimatorChangeListener(showRate -> {
            //美颜滤镜的动态显示效果
            int changeBottom = getResources().getDimensionPixelSize(R.dimen.x166);
            int diffBottom = getResources().getDimensionPixelSize(R.dimen.x256);
            updateTakePicButton(changeBottom, showRate, getResources().getDimensionPixelSize(R.dimen.x156),
                    diffBottom, true);
        });

        // Gives the tracker the camera renderer so it can use the current camera configuration.
        tracker.setFUCameraConfig(mCameraRenderer);

    }

    /**
     * 美颜Listener
     */
    FaceBeautyDataFactory.FaceBeautyListener mFaceBeautyListener = new FaceBeautyDataFactory.FaceBeautyListener() {
        @Override
        public void onFaceBeautyEnable(boolean enable) {
            // Enabling or disabling beauty switches the whole FU render on or off in the camera
            // renderer.
            mCameraRenderer.setFURenderSwitch(enable);
        }

        @Override
        public void onFilterSelected(int position) {
            showToast(position);
        }
    };

    /**
     * 贴纸Listener
     */
    private PropDataFactory.PropListener mPropListener = new PropDataFactory.PropListener() {
        @Override
        public void onItemSelected(PropBean propBean) {
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Stopping the motor on pause keeps it from running while the screen is in the background.
        stop();
    }

    @Override
    public void onDestroy() {
        // The prop factory's AI processor is released before the motor is stopped and the base
        // class tears down.
        mPropDataFactory.releaseAIProcessor();
        stop();
        super.onDestroy();
    }

    @Override
    protected FUAIProcessorEnum getFURenderKitTrackingType() {
        // Chooses the FU AI processor from mFunctionType; any value other than 16 or 17 falls back
        // to the face processor.
        int type = mFunctionType;
        if (type == 16) {
            return FUAIProcessorEnum.HUMAN_PROCESSOR; //人体识别需要的id
        } else if (type == 17) {
            return FUAIProcessorEnum.HAND_GESTURE_PROCESSOR; //手势识别需要的id
        }
        return FUAIProcessorEnum.FACE_PROCESSOR;
    }

    /**
     * Time of the last accepted volume-key press; starting at 0 lets the first press pass the
     * one-second check.
     */
    private long keycode_volume_time = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode());

        // Handled keys always return true so the system never sees them; every other key falls
        // through to super.dispatchKeyEvent.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOICE_ASSIST:
                // Only the down of a press acts; its up is consumed silently.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                long now = System.currentTimeMillis();
                if (now - keycode_volume_time <= MIN_DELAY_TIME) {
                    ToastHelper.showNormalToast(SouingApplication.getContext(), R.string.isfastclick);
                    return true;
                }
                keycode_volume_time = now;
                Logger.i("onKeyDown", "KEYCODE_VOICE_ASSIST");
                // In video mode this toggles recording unless a 360 run (isRun360 or isGesture360)
                // is active, in which case nothing happens. In photo mode it takes a picture.
                if (isVideo && !isRun360 && !isGesture360) {
                    Video_record();
                } else {
                    if (!isVideo) {
                        takePic();
                    }
                }
                return true;
            case KeyEvent.KEYCODE_A:
                // The up of a press, or getCheck() returning true, swallows the key without acting.
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                // Shift+A sends STARTLEFT now and STOP one second later, giving a short nudge.
                // Plain A starts a left move that continues until something calls stop().
                if (event.isShiftPressed()) {
                    mMainHandler.sendEmptyMessage(STARTLEFT);
                    mMainHandler.sendEmptyMessageDelayed(STOP, 1000);
                } else {
                    startLeft();
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                return true;
            case KeyEvent.KEYCODE_D:
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                // Shift+D mirrors Shift+A with STARTRIGHT followed by STOP after 1000 ms; plain D
                // starts a continuous right move.
                if (event.isShiftPressed()) {
                    mMainHandler.sendEmptyMessage(STARTRIGHT);
                    mMainHandler.sendEmptyMessageDelayed(STOP, 1000);
                } else {
                    startRight();
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                return true;
            case KeyEvent.KEYCODE_F: //停止
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                // With Shift held, F is consumed and does nothing.
                if (!event.isShiftPressed()) {
                    stop();
                }
                return true;
            case KeyEvent.KEYCODE_S: //拍照or 视频
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                // Shift+S stops recording if a video is recording, otherwise takes a photo, and
                // then selects photo mode. Plain S selects video mode and toggles recording.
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
            case KeyEvent.KEYCODE_W: //360拍摄方式
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                start360();
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed());
                return true;
            case KeyEvent.KEYCODE_Z:
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) {
                    return true;
                }
                // Flipping cameras changes the facing that face() checks on each frame, so the
                // left/right mapping follows the new camera.
                mCameraRenderer.switchCamera();
                return true;
            default:
                break;

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity hides the beauty control panel before normal
        // handling continues.
        mFaceBeautyControlView.hideControlView();
        return super.onTouchEvent(event);
    }

    @Override
    protected int getStubBottomLayoutResID() {
        return R.layout.layout_control_face_beauty_yolo;
    }

    /**
     * Number of sightings a gesture needs before it acts. Each counter below counts one gesture
     * type and is reset only when that gesture fires, so sightings add up even when other frames
     * show other gestures.
     */
    private int verifyframe = 30;
    private int follow;
    private int stopFollow;
    private int GesturePhoto;
    private int GestureStartVideo;
    private int GestureStopVideo;
    private int saveBitmap;
    private int Gesture360;


    @Override
    protected void onDrawFrameAfter() {
        super.onDrawFrameAfter();
        Logger.i("Hand_Gesture", "isHand_Gesture : " + isHand_Gesture + "---radioType : " + getRadioType());
        // Gestures are read only while isHand_Gesture is set and the radio type is 2.
        if (isHand_Gesture && (getRadioType() == 2)) {
            Hand_Gesture();
        }
        // For object detection, isTrackFace is cleared so that the overlay callback draws tracker
        // boxes, and setYolo runs on every frame.
        if (!detectorName.equals("person")) {
            if (isTrackFace) {
                isTrackFace = false;
            }
            setYolo();
        } else {
            CanvaFace();

        }
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into DCIM/UDP/, named with the current milliseconds
     * plus "_yolo.jpg". It returns the full file path on success, the directory path if the
     * directory cannot be created, and null on an IOException.
     */
    public static String saveBitmap(Bitmap pBitmap) {
        final String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath()
                + "/UDP/";
        Log.i("saveBitmap", "path:" + root);
        File myDir = new File(root);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        if (!myDir.exists() && !myDir.mkdirs()) {
            Log.i("saveBitmap", "path:" + "无法保存照片");
            return root;
        }

        // Using the millisecond time as the name keeps saves made in different milliseconds from
        // overwriting each other.
        final String fname = root + System.currentTimeMillis() + "_yolo.jpg";

        try {
            FileOutputStream out = new FileOutputStream(fname);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            Log.i("saveBitmap", "path:" + "保存成功:" + fname);
            return fname;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onYOLOBitmap(final Bitmap bitmap) {
        // The overlay is invalidated even when the frame is about to be dropped, so the boxes keep
        // redrawing at frame rate.
        trackingOverlay.postInvalidate();

        // Only one detection runs at a time: later frames return here until the background task
        // clears the flag.
        if (computingDetection) {
            return;
        }
        computingDetection = true;

        rgbFrameBitmap.recycle();
        // The incoming frame becomes rgbFrameBitmap; the background task reads only its sizes for
        // logging, and its pixels only through the copy in croppedBitmap.
        rgbFrameBitmap = bitmap;

        // Scaling and rotation into the crop happen on the calling thread before the task is
        // queued, so the task always starts from a fully drawn crop.
        new Canvas(croppedBitmap).drawBitmap(rgbFrameBitmap, frameToCropTransform, null);

        Runnable runnable = new Runnable() {
            @Override

            public void run() {
                long now = SystemClock.uptimeMillis();
                // Example: runs 50 ms apart give 1000 / 50 = 20 fps.
                float fps = 1000.0f / (now - lastProcessingTimeMs);
                lastProcessingTimeMs = now;
                Logger.i("onKeyDown", "rgbFrameBitmap:" + rgbFrameBitmap.getWidth() + "x" + rgbFrameBitmap.getHeight()
                        + "croppedBitmap:" + croppedBitmap.getWidth() + "x" + croppedBitmap.getHeight() + " -fps:" + fps);

                //识别路径 croppedBitmap
                List<Detector.Recognition> results = detector.recognizeImage(croppedBitmap);
                // Detector results go to the tracker, which the overlay callback then draws.
                tracker.trackResults(results);

                trackingOverlay.postInvalidate();
                // Cleared last, so the next frame is accepted only after the results have been
                // tracked and the overlay invalidated.
                computingDetection = false;
            }
        };

        TaskExecutor.executeTask(runnable);

        bitmap.recycle();
        System.gc();
    }


    //手势交互
    public void Hand_Gesture() {
        // Only the first hand result (index 0) is examined, and nothing happens when no hand is
        // found.
        if (mFUAIKit.handProcessorGetNumResults() > 0) {
            float resultGestureType = mFUAIKit.handDetectorGetResultGestureType(0);
            //比心，只开启没有关
            if (resultGestureType == 1.0F) {
                // Gesture 1 acts only while shake mode is off. After 30 sightings it turns shake
                // mode on, shows a toast on the UI thread and turns gesture input off.
                if (BleManageControl.get_Ble_Shake()) {
                    return;
                }
                if (++follow < verifyframe) {
                    return;
                }
                follow = 0;
                BleManageControl.set_Ble_Shake(true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.longToast(FaceBeautyActivityYoloAndFace.this, R.string.Shaking_head_model_on);
                    }
                });
                isHand_Gesture = false;
                // With isHand_Gesture cleared, onDrawFrameAfter ignores gestures; message 10010 is
                // posted to the main handler 5000 ms later.
                mMainHandler.sendEmptyMessageDelayed(10010, 5000);
            }
            //比耶
            if (resultGestureType == 4.0F) {
                // Gesture 4 acts only while shake mode is on. After 30 sightings it turns shake
                // mode off, stops the motor and shows a toast.
                if (!BleManageControl.get_Ble_Shake()) {
                    return;
                }
                if (++stopFollow < verifyframe) {
                    return;
                }
                stopFollow = 0;
                BleManageControl.set_Ble_Shake(false);

                stop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.longToast(FaceBeautyActivityYoloAndFace.this, R.string.Shaking_head_model_off);
                    }
                });
                isHand_Gesture = false;
                mMainHandler.sendEmptyMessageDelayed(10010, 5000);
            }


            if (resultGestureType == 7.0F) {        //圆形的两点拇指抓住圆圈做拍照
                // A photo is started only when no countdown is running: photo mode and the
                // countdown are set first, then STARTMEDIA is posted immediately and the radio
                // button is switched on the UI thread.
                if ((!isCountdown)) {
                    if (++GesturePhoto < verifyframe) {
                        return;
                    }
                    isVideo = false;
                    isCountdown = true;
                    isHand_Gesture = false;
                    GesturePhoto = 0;
                    mMainHandler.sendEmptyMessage(STARTMEDIA);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRadiogroup.check(R.id.photo);
                        }
                    });

                }
            }
            //拳头抓握#视频录制,启动录制
            //开始录制视频
            if (resultGestureType == 5.0F) {
                // Recording starts only when nothing is recording and no countdown is running;
                // STARTMEDIA follows after 50 ms.
                if ((!isRecording) && (!isCountdown)) {
                    if (++GestureStartVideo < verifyframe) {
                        return;
                    }
                    isVideo = true;
                    isCountdown = true;
                    mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 50);
                    GestureStartVideo = 0;
                    isHand_Gesture = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRadiogroup.check(R.id.video);
                        }
                    });

                }
            }
            //关闭视频录制
            if (resultGestureType == 8.0F) {
                // Acts only while recording: after 30 sightings Video_record toggles recording off
                // on the UI thread, and gesture input is turned off without a delayed message.
                if (isRecording) {
                    if (++GestureStopVideo < verifyframe) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Video_record();
                        }
                    });

                    GestureStopVideo = 0;
                    isHand_Gesture = false;

                }
            }


            Logger.i("trackStatus", "getResultGestureType : " + resultGestureType + "  isRecording:" + isRecording + " isCountdown:" + isCountdown);
        }
    }


    public Paint mFacePaint = new Paint();
    /**
     * True while face tracking owns the display. False lets the overlay draw detector boxes, and
     * the change from true to false is what makes notFace fire only once when a face is lost.
     */
    private boolean isTrackFace = true;
    private boolean isAuto = false;
    private int mFunctionType;
    /**
     * Each latch allows one command: sending a move clears its own latch and re-arms the others,
     * so each direction change sends a single command instead of one per frame.
     */
    private boolean isStartRight = true;
    private boolean discern = false;

    byte[] mBytes = new byte[5];


    //人脸追踪
    public void CanvaFace() {
        // Number of faces tracked in the current frame; 0 means none.
        int faceTrackCount = mFUAIKit.isTracking();
        // The face surface is cleared on every frame so that rectangles from earlier frames
        // disappear.
        Canvas canvas = mFace_view.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            if (faceTrackCount == 0) {
                // Runs only when shake mode is on and Bluetooth is connected. notFace fires once
                // when a face is lost, then setYolo hands over to the object detector on every
                // faceless frame.
                if (!(!BleManageControl.get_Ble_Shake() || !BleHelper.isConnected())) {
                    if (isTrackFace) {
                        notFace();
                        isTrackFace = false;

                    }
                    setYolo();

                }

            } else {
                // When a face reappears, face tracking takes the display back and the overlay is
                // invalidated so that its next draw drops the tracker boxes.
                if (!isTrackFace) {
                    isTrackFace = true;
                    trackingOverlay.postInvalidate();
                }
                Log.i("trackStatus", "isTracking:" + faceTrackCount);

                for (int index = 0; index < faceTrackCount; index++) {
                    // face_rect for this index is read into the shared static faceRectData array,
                    // and convert turns it into a rectangle for drawing.
                    mFUAIKit.getFaceInfo(index, "face_rect", BaseFaceUnityActivity.faceRectData);

                    RectF faceRect = convert(BaseFaceUnityActivity.faceRectData);

                    Logger.i("handleMessage", "yolo mIsDualInput:" + mIsDualInput);
                    if (mIsDualInput) {
                        canvas.save();
                        canvas.drawRoundRect(faceRect.left, faceRect.top, faceRect.right, faceRect.bottom, 20, 20, mFacePaint);
                        canvas.restore();
                    }

                    // Only the first face drives the motor, and only while Bluetooth is connected.
                    if (index == 0 && (BleHelper.isConnected())) {
                        face(faceRect);

                    }
                }
            }
        }
        mFace_view.unlockCanvasAndPost(canvas);
    }

    /**
     * Each edge is truncated toward zero; for example, 10.7 becomes 10 and -0.5 becomes 0.
     */
    private static Rect rectFToRect(RectF rectF) {
        return new Rect(((int) rectF.left), ((int) rectF.top), ((int) rectF.right), ((int) rectF.bottom));
    }

    //电机停止运动
    private void notFace() {
        // Sends nothing itself: it only re-arms all three latches so that the next face() call may
        // issue any command.
        isStartLeft = true;
        isStartRight = true;
        isStop = true;
        Logger.i("SendCommand", "Y-x--delaystop");
    }

    /**
     * Compares the face centre with the centre of mSurfaceView and moves the motor toward the face
     * or stops it. In radio type 1, it also hides a view while the face is off-centre and starts a
     * delayed capture once the face is centred.
     */
    private void face(RectF rect) {
        discern = true;
        mCurrentTimeMillis = System.currentTimeMillis();
        Rect faceRect = rectFToRect(rect);

        // The preview centre is taken from the surface view's bounds within its parent; the face
        // rectangle is compared against it in the same pixel space.
        int previewTop = mSurfaceView.getTop();
        int previewLeft = mSurfaceView.getLeft();
        int previewRight = mSurfaceView.getRight();
        int previewBottom = mSurfaceView.getBottom();
        int faceViewWidth = previewRight - previewLeft;
        int faceViewHeight = previewBottom - previewTop;
        // Example: top 0 and height 1920 give a preview centre Y of 960.
        mPreviewCenterY = (previewTop + faceViewHeight / 2);
        mPreviewCenterX = (previewLeft + faceViewWidth / 2);

        mCenterY = faceRect.centerY();
        mCenterX = faceRect.centerX();
        mLeft = faceRect.left;
        mTop = faceRect.top;
        mBottom = faceRect.bottom;
        mRight = faceRect.right;


        int width = mRight - mLeft;
        int  height = mBottom - mTop;
        Logger.i("SendCommand", "faceViewWidth----" + faceViewWidth + "--faceViewHeight---:" + faceViewHeight + "\n"
                + "viewWidth----" + width + "--viewHeight---:" + height);


        // x and y repeat the face rectangle's centre, computed from the stored edges.
        int y = mTop + height / 2;
        int x = mLeft + width / 2;

        int orientation = ScreenSwitchUtils.getOrientation();


        Logger.i("mScreenSwitchUtils", "orientation----" + orientation + "---" + BleHelper.isConnected()
                + "-----automatic--:" + automatic + "-isAuto--:" + isAuto);

        // In landscape, the comparison uses the Y axis and the getOffsetY threshold; in portrait
        // (0 or 180), it uses the X axis and getOffsetX; other orientation values do nothing.
        if ((orientation == 270) || (orientation == 90)) {//横屏检测左右转
            int offsetCenterY = BleManageControl.getOffsetY();

            // Example: preview centre 540 and face centre 400 give an offset of 140; with a
            // threshold of 100, the first branch runs.
            mCenterOffset = mPreviewCenterY - y;

            Logger.i("SendCommand", "startRight----" + mCenterOffset + "--OffsetY--" + offsetCenterY);
            // Offsets strictly inside minus threshold to plus threshold are the dead zone. An
            // offset exactly equal to plus or minus the threshold matches no branch, so nothing is
            // sent.
            if (mCenterOffset > offsetCenterY) {

                if (radioType == 1) {
                    mMainHandler.sendEmptyMessage(VIEW_GONE);
                }
                // The direction depends on both camera facing and orientation: the back camera
                // sends startLeft at 270 and startRight at 90, and the front camera reverses this.
                if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                    if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                        if (orientation == 270) {
                            startLeft();
                        }
                        if (orientation == 90) {
                            startRight();
                        }
                        // The right latch is cleared so later frames with the same offset send
                        // nothing; left and stop are re-armed.
                        isStartRight = false;
                        isStartLeft = true;
                        isStop = true;
                        Logger.i("SendCommand", "startRight----" + mCenterOffset + "--OffsetY--" + offsetCenterY);
                    }

                } else if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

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

            } else if (mCenterOffset < -offsetCenterY) {
                if (radioType == 1) {
                    mMainHandler.sendEmptyMessage(VIEW_GONE);
                }
                if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                    // Mirror of the branch above for a face on the other side, guarded by
                    // isStartLeft.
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
                } else if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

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

            } else if (mCenterOffset < offsetCenterY && mCenterOffset > -offsetCenterY) {
                // In radio type 1, a centred face posts STARTMEDIA after 200 ms if no countdown or
                // recording is active; the countdown flag is set first so that following frames do
                // not queue it again.
                if (radioType == 1 && !getCountdown() && !isRecording) {
                    isCountdown = true;
                    Logger.i("STARTMEDIA", "takePicture--STARTMEDIA--:" + "2" + isCountdown);
                    mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 200);
                }
                // Stop is sent once after a move has been issued (isStop true), and then all
                // latches are reset so the next drift can trigger a move.
                if (BleHelper.isConnected() && isStop && BleManageControl.get_Ble_Shake()) {
                    stop();
                    isStartLeft = true;
                    isStartRight = true;
                    isStop = false;

                }
            }
        } else if ((orientation == 0) || (orientation == 180)) { // 竖屏左右检测
            // Portrait uses the horizontal offset; positive means the face centre lies left of the
            // preview centre.
            mCenterOffset = mPreviewCenterX - x;
            int offsetCenterX = BleManageControl.getOffsetX();
            Logger.i("SendCommand", "startRight----:" + mCenterOffset + "--OffsetX---:" + offsetCenterX);
            if (mCenterOffset > offsetCenterX) {

                if (radioType == 1) {
                    mMainHandler.sendEmptyMessage(VIEW_GONE);
                }
                Logger.i("SendCommand", "startRight----:" + mCenterOffset + "--getCameraFacing() ---:" + mCameraRenderer.getFUCamera().getCameraFacing());
                // Back camera: 0 degrees gives startLeft and 180 gives startRight.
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

                        // Only 0 or 180 reach this branch, so 180 gives startLeft and 0 gives
                        // startRight.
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

            } else if (mCenterOffset < -offsetCenterX) {

                if (radioType == 1) {
                    mMainHandler.sendEmptyMessage(VIEW_GONE);
                }

                // Mirror case for a face past the threshold on the other side, guarded by
                // isStartLeft.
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
                } else if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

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
            } else if (mCenterOffset < offsetCenterX && mCenterOffset > -offsetCenterX) {
                // Same centred-capture rule as in landscape, set through setCountdown(true) before
                // the delayed STARTMEDIA.
                if (radioType == 1 && !getCountdown() && !isRecording) {
                    Logger.i("STARTMEDIA", "takePicture--STARTMEDIA--:" + "1" + isCountdown);
                    setCountdown(true);
                    mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 200);

                }
                // As in landscape, a single stop() is sent once the face is centred, and then
                // every latch is re-armed.
                if (BleHelper.isConnected() && isStop && BleManageControl.get_Ble_Shake()) {
                    stop();
                    isStartLeft = true;
                    isStartRight = true;
                    isStop = false;

                }

            }


        }

        Logger.i("center", "--centerY-:" + y + "----centerX--:" + x + "---mPreviewCenterX---:" + mPreviewCenterX
                + "----mPreviewCenterY---:" + mPreviewCenterY + "--Offset-:" + mCenterOffset + "----:" + xoffset + "--mFaces-length--");

    }


}
