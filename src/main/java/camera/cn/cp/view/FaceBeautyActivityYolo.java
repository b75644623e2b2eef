/*
 * Runs a back-camera preview with beauty rendering, a Bluetooth connection indicator and
 * TensorFlow Lite object detection over the frames. initView loads the detector, sizes the frame
 * and crop bitmaps from the 640x480 camera config and builds the matrices between them. Each frame
 * handed to onYOLOBitmap is scaled into a 300x300 crop and passed to the detector on a background
 * task. The results go to MultiBoxTracker, which draws them when the overlay view redraws. The
 * volatile computingDetection flag lets only one detection run at a time. onResume syncs the
 * Bluetooth icon with the link state and installs a listener that reacts to later connects and
 * disconnects.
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

public class FaceBeautyActivityYolo extends BaseFaceUnityActivity {
    private FaceBeautyControlView mFaceBeautyControlView;
    private int mFunctionType;
    private static final Size DESIRED_PREVIEW_SIZE = new Size(640, 480);
    OverlayView trackingOverlay;
    private Integer sensorOrientation;

    private Detector detector;

    private long lastProcessingTimeMs =0;
    private Bitmap rgbFrameBitmap = null;
    private Bitmap croppedBitmap = null;
    private Bitmap cropCopyBitmap = null;

    /**
     * Set on the frame thread and cleared on the executor thread; volatile makes the clear visible
     * to the thread that checks it, so frames that arrive while a detection is in flight are
     * dropped.
     */
    private volatile boolean computingDetection = false;

    private long timestamp = 0;

    /**
     * Maps preview-frame pixels onto the square model input; cropToFrameTransform is its inverse,
     * built in initView.
     */
    private Matrix frameToCropTransform;
    private Matrix cropToFrameTransform;

    private MultiBoxTracker tracker;

    private BorderedText borderedText;

    private static final boolean MAINTAIN_ASPECT = false;

    private static final boolean SAVE_PREVIEW_BITMAP = false;
    private static final float TEXT_SIZE_DIP = 10;

    private Bitmap Cvbitmap;
    private ScanConnectDialog scanConnectDialog;
    private ScanDialog mScanDialog;
    private ScreenSwitchUtils mScreenSwitchUtils;
    private Bitmap mOpenCVBitmap;
    private double cmpPic;
    /**
     * When another part of the program sets this flag, the next onResume binds the beauty data
     * factory to the control view again and then resets the flag.
     */
    public static boolean needBindDataFactory = false;

    private FaceBeautyDataFactory mFaceBeautyDataFactory;
    /**
     * A filter pick shows a toast for its position, and the enable switch turns FaceUnity
     * rendering on or off in the camera renderer.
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
    private PropDataFactory mPropDataFactory;
    private String detectorName;


    // Minimum detection confidence to track a detection.
    private static final float MINIMUM_CONFIDENCE_TF_OD_API = 0.5f;

    private enum DetectorMode {
        TF_OD_API;
    }

    private static final DetectorMode MODE = DetectorMode.TF_OD_API;

    // Configuration values for the prepackaged model.
    private static final int TF_OD_API_INPUT_SIZE = 300;
    private static final boolean TF_OD_API_IS_QUANTIZED = true;
    private static final String TF_OD_API_MODEL_FILE = "detect.tflite";
    private static final String TF_OD_API_LABELS_FILE = "labelmap.txt";

    @Override
    protected int getFunctionType() {
        return 1;
    }

    @Override
    protected int getStubBottomLayoutResID() {
        return R.layout.layout_control_face_beauty_yolo;
    }

    /**
     * Filled in initView from the camera config, so they are 640 and 480 while getCameraConfig
     * keeps those values.
     */
    protected int previewWidth = 0;
    protected int previewHeight = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanConnectDialog=new ScanConnectDialog(this);
    }


    @Override
    public void onResume() {
        if (needBindDataFactory) {
            mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);
            needBindDataFactory = false;
        }

        // When already connected, the icon shows the linked state and the version request runs on
        // the task executor instead of the UI thread.
        if (BleManageControl.getBleControl().isConnected()) {
            mBle_state.setImageResource(R.mipmap.ble_connect);
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    BleManageControl.get_Version();
                }
            });
        } else {
            if(scanConnectDialog!=null){
                scanConnectDialog.isShowing();
            }

            mBle_state.setImageResource(R.mipmap.ble_no);
            mSpeed.setVisibility(View.INVISIBLE);
        }
        // A fresh listener tied to this instance is installed on every resume, before the base
        // class resumes.
        setIsConnect();
        super.onResume();
    }

    //    isConnect监听。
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
                } else {//设备断开连接，Activity正在结束时不提示。
                    // A disconnect while the activity is finishing shows no dialog, because there
                    // is no screen left for it.
                    if (isFinishing()) {
                        return;
                    }
                    DisconnectDialog dialog = ShowdisconnectDialog(FaceBeautyActivityYolo.this);
                    dialog.show();
                    dialog.setOnClickListener(new DisconnectDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming the disconnect dialog leaves this screen through the
                            // normal back handling.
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

    @Override
    protected void configureFURenderKit() {
        super.configureFURenderKit();
        // Both factories must already exist, which initData guarantees when it runs before the
        // render kit is configured.
        mFaceBeautyDataFactory.bindCurrentRenderer();
        mPropDataFactory.bindCurrentRenderer();
    }

    @Override
    protected FUCameraConfig getCameraConfig() {
        FUCameraConfig config = super.getCameraConfig();
        // initView reads these values to size rgbFrameBitmap and build the transforms, so changing
        // them changes the detection geometry.
        config.setCameraWidth(640);
        config.setCameraHeight(480);
        config.setCameraFacing(CameraFacingEnum.CAMERA_BACK);
        return config;
    }

    @Override
    public void initData() {
        super.initData();
        mFaceBeautyDataFactory = new FaceBeautyDataFactory(mFaceBeautyListener);
        mPropDataFactory = new PropDataFactory(mPropListener,17,1);
    }

    @Override
    public void initView() {
        super.initView();
        mFaceBeautyControlView = findViewById(R.id.facebeautycontrolview);
        changeTakePicButtonMargin(getResources().getDimensionPixelSize(R.dimen.x156), getResources().getDimensionPixelSize(R.dimen.x166));
        mBtnDebug.setVisibility(View.GONE);
        isYolo(true);

        // Object detector
        final float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DIP, getResources().getDisplayMetrics());
        borderedText = new BorderedText(textSizePx);
        borderedText.setTypeface(Typeface.MONOSPACE);

        tracker = new MultiBoxTracker(this);

        // If loading fails, finish() is called but initView keeps running, so detector stays null.
        try {
            detector =
                    TFLiteObjectDetectionAPIModel.create(
                            this,
                            TF_OD_API_MODEL_FILE,
                            TF_OD_API_LABELS_FILE,
                            TF_OD_API_INPUT_SIZE,
                            TF_OD_API_IS_QUANTIZED);
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast =
                    Toast.makeText(
                            getApplicationContext(), "Detector could not be initialized", Toast.LENGTH_SHORT);
            toast.show();
            finish();
        }
        previewHeight = getCameraConfig().cameraHeight;
        previewWidth = getCameraConfig().cameraWidth;

        Logger.i("createBitmap", "previewWidth---:" + previewWidth  + "----previewHeight : " + previewHeight);
        // An orientation of 0 means the frame-to-crop matrix only scales and adds no rotation.
        sensorOrientation = 0;
        rgbFrameBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        croppedBitmap = Bitmap.createBitmap(TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, Bitmap.Config.ARGB_8888);

        // With MAINTAIN_ASPECT false each axis scales on its own: 640 wide by 300/640 = 0.46875
        // and 480 high by 300/480 = 0.625, so the frame fills the whole 300x300 crop and objects
        // get stretched.
        frameToCropTransform = ImageUtils.getTransformationMatrix(
                previewWidth, previewHeight,
                TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE,
                sensorOrientation, MAINTAIN_ASPECT);


        cropToFrameTransform = new Matrix();
        // Maps model-space coordinates back to the frame; the matrix is a pure scale here, so it
        // can always be inverted.
        frameToCropTransform.invert(cropToFrameTransform);

        trackingOverlay = findViewById(R.id.tracking_overlay);
        // The overlay does no drawing of its own; each redraw asks the tracker to paint the
        // current boxes.
        trackingOverlay.addCallback(
                new OverlayView.DrawCallback() {
                    @Override
                    public void drawCallback(final Canvas canvas) {
                        tracker.draw(canvas);

                    }
                });

        tracker.setPreviewView(mSurfaceView);
        tracker.setHandler(getmMainHandler());

        // The launching intent must carry extras with a detector_name string; getExtras() returns
        // null when there are none.
        detectorName = getIntent().getExtras().getString("detector_name");
        tracker.setDetectorName(detectorName);
        // Height is passed before width, matching the order in this call.
        tracker.setFrameConfiguration(previewHeight, previewWidth, TF_OD_API_INPUT_SIZE, sensorOrientation);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);

        // As the bottom panel animates, the ratio moves the capture button between its collapsed
        // and expanded margins.
        mFaceBeautyControlView.setOnBottomAnimatorChangeListener(ratio -> updateTakePicButton(getResources().getDimensionPixelSize(R.dimen.x166), ratio, getResources().getDimensionPixelSize(R.dimen.x156), getResources().getDimensionPixelSize(R.dimen.x256), true));
        tracker.setFUCameraConfig(mCameraRenderer);
    }

    @Override
    public void onDestroy() {
        // The prop factory's AI processor is released before the base class tears down rendering.
        mPropDataFactory.releaseAIProcessor();
        super.onDestroy();
    }

    @Override
    protected FUAIProcessorEnum getFURenderKitTrackingType() {
        // mFunctionType is never assigned in this class, so it stays 0 and the face processor is
        // chosen.
        if (mFunctionType == 16) {
            return FUAIProcessorEnum.HUMAN_PROCESSOR;
        } else if (mFunctionType == 17) {
            return FUAIProcessorEnum.HAND_GESTURE_PROCESSOR;
        } else {
            return FUAIProcessorEnum.FACE_PROCESSOR;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity first collapses the beauty panel, then goes to the
        // default handling.
        mFaceBeautyControlView.hideControlView();
        return super.onTouchEvent(event);
    }

    private PropDataFactory.PropListener mPropListener = new PropDataFactory.PropListener() {
        @Override
        public void onItemSelected(PropBean propBean) {

        }
    };

    @Override
    protected void onDrawFrameAfter() {
        super.onDrawFrameAfter();
        // Runs after every rendered frame, handing control to the base class's YOLO step.
        setYolo();
    }

    @Override
    protected void onYOLOBitmap(Bitmap bitmap) {
        // The overlay is invalidated on every frame, including skipped ones, so the last boxes
        // stay drawn over the moving preview.
        trackingOverlay.postInvalidate();

        // Skip this frame while a detection is still running.
        if (computingDetection) {
            return;
        }
        // Set before any work, so a frame arriving during the crop or the detection is skipped.
        computingDetection = true;

        // The previous frame bitmap is recycled and the new one is kept, so a bitmap passed in
        // here is recycled when the next frame is accepted.
        rgbFrameBitmap.recycle();
        rgbFrameBitmap = bitmap;

        // The crop is drawn on the calling thread before the task starts. croppedBitmap is reused
        // for every frame, and later frames return early until the flag clears, so it is not
        // redrawn during a detection.
        final Canvas canvas = new Canvas(croppedBitmap);
        canvas.drawBitmap(rgbFrameBitmap, frameToCropTransform, null);



        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final long startTime = SystemClock.uptimeMillis();
                // The field now holds this run's start time, and the previous start time is kept
                // in the local.
                final long lastProcessingTimeMs = FaceBeautyActivityYolo.this.lastProcessingTimeMs;
                FaceBeautyActivityYolo.this.lastProcessingTimeMs = startTime;
                // Detection runs on the 300x300 crop, so result locations are in model-input
                // space, the size the tracker was given in initView.
                final List<Detector.Recognition> results = detector.recognizeImage(croppedBitmap);

                tracker.trackResults(results);
                trackingOverlay.postInvalidate();

                // Cleared only after the tracker has the results. If recognizeImage throws, the
                // flag stays set and every later frame is skipped.
                computingDetection = false;
            }
        });

    }




}
