/*
 * Runs a back-camera beauty preview that also detects objects with a TensorFlow Lite model and
 * shows the Bluetooth link state. initData builds the beauty and prop data factories. initView
 * loads the detector, sizes the frame and crop bitmaps, and builds the frame-to-crop matrix.
 * bindListener and configureFURenderKit then wire the factories to the control view and the
 * renderer. Each drawn frame reaches onYOLOBitmap, which scales it into a 320x320 bitmap and runs
 * detection on a TaskExecutor thread. The results go to MultiBoxTracker, which draws them on
 * trackingOverlay, while onResume and setIsConnect keep the Bluetooth icon and disconnect dialog
 * in sync.
 */
package camera.cn.cp.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Size;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseFaceUnityActivity;
import camera.cn.cp.data.FaceBeautyDataFactory;
import camera.cn.cp.data.PropDataFactory;
import camera.cn.cp.entity.BleManageControl;
import camera.cn.cp.ui.dialog.DisconnectDialog;
import camera.cn.cp.ui.dialog.ScanConnectDialog;
import camera.cn.cp.ui.yolo.tracker.MultiBoxTracker;
import camera.cn.cp.utils.ScreenSwitchUtils;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ble.BleControl;
import com.cp.blelibrary.dialog.ScanDialog;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.ui.control.FaceBeautyControlView;
import com.faceunity.ui.entity.PropBean;

import java.util.List;

import org.tensorflow.lite.examples.detection.customview.OverlayView;
import org.tensorflow.lite.examples.detection.env.BorderedText;
import org.tensorflow.lite.examples.detection.env.ImageUtils;
import org.tensorflow.lite.examples.detection.tflite.Detector;
import org.tensorflow.lite.examples.detection.tflite.TFLiteObjectDetectionAPIModel;

public class FaceBeautyActivityYolo3 extends BaseFaceUnityActivity {
    /**
     * Model file name, passed with the labels file, input size and quantized flag to
     * TFLiteObjectDetectionAPIModel.create in initView.
     */
    private static final String TF_OD_API_MODEL_FILE = "detect.tflite";
    
    private static final boolean TF_OD_API_IS_QUANTIZED = true;//是否量化
    private static final boolean SAVE_PREVIEW_BITMAP = false;
    /**
     * Label text size in dp; initView converts it to pixels for BorderedText.
     */
    private static final float TEXT_SIZE_DIP = 10;
    private enum DetectorMode {
        TF_OD_API;
    }

    //---------------------------面部美化初始化----------------------------------
    static FaceBeautyActivityYolo3 faceBeautyActivityYolo3;
    /**
     * When true, onResume binds the beauty data factory to the control view again and resets this
     * flag, so each request causes one rebind.
     */
    public static boolean needBindDataFactory = false;
    /**
     * Redrawn through postInvalidate; its draw callback hands the canvas to tracker.draw.
     */
    public OverlayView trackingOverlay;
    /**
     * True while a detection task is running; frames that arrive meanwhile are dropped. It is
     * volatile because the background task clears it.
     */
    private volatile boolean computingDetection = false;
    //----------------------------蓝牙------------------------------------
    private ScanConnectDialog scanConnectDialog;
    private ScanDialog mScanDialog;
    private ScreenSwitchUtils mScreenSwitchUtils;

    //--------------------------------图像识别初始化---------------------------------------
    private static final DetectorMode MODE = DetectorMode.TF_OD_API;
    private static final String TF_OD_API_LABELS_FILE = "labelmap.txt";
    /**
     * Side length of the square model input; croppedBitmap and frameToCropTransform are both built
     * for 320x320.
     */
    private static final int TF_OD_API_INPUT_SIZE = 320;
    private static final boolean MAINTAIN_ASPECT = false;
    private static final Size DESIRED_PREVIEW_SIZE = new Size(640, 480);
    private static final float MINIMUM_CONFIDENCE_TF_OD_API = 0.50f;  //检测的最小置信度。

    private MultiBoxTracker tracker;//多图像追踪
    /**
     * Allocated at preview size in initView, then replaced by each incoming frame in onYOLOBitmap.
     */
    private Bitmap rgbFrameBitmap = null;
    /**
     * Reused for every frame: the frame thread draws into it and the detection task reads it, and
     * computingDetection keeps the two from overlapping.
     */
    private Bitmap croppedBitmap = null;
    private Bitmap cropCopyBitmap = null;
    private Bitmap  mOpenCVBitmap;
    private long lastProcessingTimeMs = 0;
    private Integer sensorOrientation;
    private Detector detector;
    private BorderedText borderedText;
    protected int previewWidth = 0;
    protected int previewHeight = 0;
    /**
     * Maps preview-frame coordinates into the 320x320 crop, including the 90 degree rotation;
     * cropToFrameTransform holds its inverse.
     */
    private Matrix frameToCropTransform;
    private Matrix cropToFrameTransform;
    private String detectorName;
    /**
     * Counts frames only up to a cap: starting at 0, the check stops it at 4.
     */
    private int saveBitmap;
    private double cmpPic;
    private long timestamp = 0;
    private Bitmap Cvbitmap;
    private int mFunctionType;
    private PropDataFactory mPropDataFactory;
    private FaceBeautyDataFactory mFaceBeautyDataFactory;
    private FaceBeautyControlView mFaceBeautyControlView;
    /**
     * Callbacks from FaceBeautyDataFactory: choosing a filter shows a toast for its position, and
     * the enable switch turns the renderer's FaceUnity processing on or off.
     */
    FaceBeautyDataFactory.FaceBeautyListener mFaceBeautyListener = new FaceBeautyDataFactory.FaceBeautyListener() {
        @Override
        public void onFilterSelected(int position) {
            showToast(position);
        }
        @Override
        public void onFaceBeautyEnable(boolean enable) {
            mCameraRenderer.setFURenderSwitch(enable);
        }
    };
    private PropDataFactory.PropListener mPropListener = new PropDataFactory.PropListener() {
        @Override
        public void onItemSelected(PropBean propBean) {
        }
    };


    /**
     * The scan dialog is created here so onResume can find it non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanConnectDialog = new ScanConnectDialog(this);

    }
    /**
     * Sets the Bluetooth icon from the current link state and, when connected, asks for the
     * version off the main thread. It registers the state listener before the base resume runs.
     */
    @Override
    public void onResume() {

        if (needBindDataFactory) {
            mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);
            needBindDataFactory = false;
        }
        if (BleManageControl.getBleControl().isConnected()) {
            mBle_state.setImageResource(R.mipmap.ble_connect);
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    BleManageControl.get_Version();
                }
            });
        } else {
            if (scanConnectDialog != null && scanConnectDialog.isShowing()) {

            }
            mBle_state.setImageResource(R.mipmap.ble_no);
            // Speed readout is hidden whenever the link is down.
            mSpeed.setVisibility(View.INVISIBLE);
        }
        setIsConnect();
        super.onResume();
    }

    /**
     * Passing null first drops any earlier listener before the new one is installed. On connect
     * the new listener updates the icon and queries the version. On disconnect it shows a dialog
     * whose confirm button leaves the screen.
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
                    // A dialog cannot be shown on an activity that is already closing, so the
                    // disconnect path stops here.
                    if (isFinishing()) {
                        return;
                    }
                    DisconnectDialog dialog = ShowdisconnectDialog(FaceBeautyActivityYolo3.this);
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
     * Both factories must exist already (see initData), because they are bound to whatever
     * renderer the base class just configured.
     */
    @Override
    protected void configureFURenderKit() {
        super.configureFURenderKit();
        mFaceBeautyDataFactory.bindCurrentRenderer();
        mPropDataFactory.bindCurrentRenderer();

    }

    /**
     * Fixes capture at 640x480 from the back camera. initView reads this same config to size
     * rgbFrameBitmap, so frame and bitmap sizes agree.
     */
    @Override

    protected FUCameraConfig getCameraConfig() {
        FUCameraConfig cameraConfig = super.getCameraConfig();
        cameraConfig.setCameraWidth(640);
        cameraConfig.setCameraHeight(480);
        cameraConfig.setCameraFacing(CameraFacingEnum.CAMERA_BACK);//后置摄像头
        return cameraConfig;
    }

    /**
     * Creates the factories that bindListener and configureFURenderKit later use.
     */
    @Override
    public void initData() {
        super.initData();
        mFaceBeautyDataFactory = new FaceBeautyDataFactory(mFaceBeautyListener);
        mPropDataFactory = new PropDataFactory(mPropListener,
                17, 1);
    }

    /**
     * Builds the detection pipeline: model, bitmaps, transforms, overlay callback and tracker
     * setup.
     */
    @Override
    public void initView() {
        super.initView();
        mFaceBeautyControlView = findViewById(R.id.facebeautycontrolview);
        changeTakePicButtonMargin(getResources().getDimensionPixelSize(R.dimen.x156),
                getResources().getDimensionPixelSize(R.dimen.x166));
        mBtnDebug.setVisibility(View.GONE);

        isYolo(true);


        // Converts dp to pixels using the screen density, for example 10 dp at density 3.0 gives
        // 30 px.
        final float textSizePx =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DIP, getResources().getDisplayMetrics());
        borderedText = new BorderedText(textSizePx);
        borderedText.setTypeface(Typeface.MONOSPACE);
        tracker = new MultiBoxTracker(this);




        // If the model cannot be created, the user sees a toast and the activity is asked to
        // finish.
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


        previewHeight = getCameraConfig().cameraHeight;
        previewWidth = getCameraConfig().cameraWidth;
        Logger.i("createBitmap","previewWidth---:"+previewWidth +"----previewHeight : "+previewHeight);
        // Fixed rotation used both for the crop matrix and for the tracker's frame setup.
        sensorOrientation = 90;
        rgbFrameBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        croppedBitmap = Bitmap.createBitmap(TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, Bitmap.Config.ARGB_8888);
        frameToCropTransform = ImageUtils.getTransformationMatrix(previewWidth, previewHeight, TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, sensorOrientation, MAINTAIN_ASPECT);
        cropToFrameTransform = new Matrix();
        // invert writes the inverse matrix into cropToFrameTransform, mapping crop coordinates
        // back to the preview frame.
        frameToCropTransform.invert(cropToFrameTransform);
        trackingOverlay = findViewById(R.id.tracking_overlay_face);
        trackingOverlay.addCallback(new OverlayView.DrawCallback() {
            @Override
            public void drawCallback(final Canvas canvas) {
                tracker.draw(canvas);
            }
        });
        tracker.setPreviewView(mSurfaceView);
        // The launching Intent must carry extras, because getExtras() is dereferenced directly
        // here.
        this.detectorName = getIntent().getExtras().getString("detector_name");
        tracker.setDetectorName(detectorName);
        // Height is passed before width, along with the model input size and the rotation.
        tracker.setFrameConfiguration(previewHeight, previewWidth, TF_OD_API_INPUT_SIZE, sensorOrientation);
    }


    /**
     * Requires tracker from initView. Moving the bottom panel shifts the take-picture button in
     * proportion to showRate.
     */
    @Override
    public void bindListener() {
        super.bindListener();
        mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);
        mFaceBeautyControlView.setOnBottomAnimatorChangeListener(showRate -> {
            updateTakePicButton(getResources().getDimensionPixelSize(R.dimen.x166),
                    showRate,
                    getResources().getDimensionPixelSize(R.dimen.x156),
                    getResources().getDimensionPixelSize(R.dimen.x256),
                    true);
        });
        tracker.setFUCameraConfig(mCameraRenderer);

    }

    
    /**
     * Returns the static instance, creating one with the constructor if the field is still null.
     */
    public static FaceBeautyActivityYolo3 getFaceBeautyActivityYolo3() {
        if (faceBeautyActivityYolo3 == null) faceBeautyActivityYolo3 = new FaceBeautyActivityYolo3();
        return faceBeautyActivityYolo3;
    }


    @Override
    public void onDestroy() {
        // The prop factory's AI processor is released before the base teardown runs.
        mPropDataFactory.releaseAIProcessor();
        super.onDestroy();
    }

    /**
     * A function type of 16 selects body tracking and 17 selects hand gestures; any other value,
     * including the field's default of 0, selects face tracking.
     */
    @Override
    protected FUAIProcessorEnum getFURenderKitTrackingType() {
        if (mFunctionType == 16) {
            return FUAIProcessorEnum.HUMAN_PROCESSOR;
        } else if (mFunctionType == 17) {
            return FUAIProcessorEnum.HAND_GESTURE_PROCESSOR;
        } else {
            return FUAIProcessorEnum.FACE_PROCESSOR;
        }
    }

    @Override
    protected int getFunctionType() {
        return 1;
    }

    @Override
    protected int getStubBottomLayoutResID() {
        return R.layout.layout_control_face_beauty_yolo;
    }

    /**
     * Any touch on the activity collapses the beauty control panel before the normal touch
     * handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mFaceBeautyControlView.hideControlView();
        return super.onTouchEvent(event);
    }

    /**
     * After each rendered frame, control passes to the base class's setYolo.
     */
    @Override
    protected void onDrawFrameAfter() {
        super.onDrawFrameAfter();
        setYolo();
    }



    /**
     * Invalidating first keeps the overlay repainting from the last results, even for frames
     * dropped by the busy check.
     */
    @Override
    protected void onYOLOBitmap(final Bitmap braw) {
        trackingOverlay.postInvalidate();

        if (computingDetection) {
            return;
        }
        computingDetection = true;
        rgbFrameBitmap.recycle();
        rgbFrameBitmap = braw;


        if (saveBitmap <= 3) {
            saveBitmap ++;
        }
        Logger.i("createBitmap","rgbFrameBitmap---:"+rgbFrameBitmap.getWidth() +"----previewHeight : "+rgbFrameBitmap.getHeight());
        // The frame is drawn into the crop on this thread, so the background task reads only
        // croppedBitmap and never the incoming frame.
        final Canvas canvas = new Canvas(croppedBitmap);
        canvas.drawBitmap(rgbFrameBitmap, frameToCropTransform, null);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final long startTime = SystemClock.uptimeMillis();
                final long lastProcessingTimeMsPhoto = lastProcessingTimeMs;
                // Records this detection's start time; the earlier value stays in the local above.
                lastProcessingTimeMs = startTime;
                final List<Detector.Recognition> results = detector.recognizeImage(croppedBitmap);
                tracker.trackResults(results);

                trackingOverlay.postInvalidate();
                // Cleared only after tracking finishes, so no new frame overwrites croppedBitmap
                // while recognizeImage is still reading it.
                computingDetection = false;

            }
        });
        // The frame is already copied into croppedBitmap by this point, so recycling it does not
        // touch the queued detection.
        braw.recycle();
        System.gc();
    }



}
