/*
 * Runs the beauty-camera screen: the FaceUnity preview with a bottom beauty panel, plus control of
 * a Bluetooth device that startLeft, startRight and stop turn and halt. initData creates the
 * beauty and prop data factories, which bindListener binds to the panel and configureFURenderKit
 * binds to the renderer. After each rendered frame, onDrawFrameAfter may read hand gestures, then
 * draws face boxes and steers the device from the first face's offset from the preview centre,
 * using one-shot direction latches so each command goes out once. onResume shows the link state
 * and registers a connection listener. Key presses map to shutter, turning and camera switching.
 */
package camera.cn.cp.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseFaceUnityActivity;
import camera.cn.cp.data.FaceBeautyDataFactory;
import camera.cn.cp.data.PropDataFactory;
import camera.cn.cp.entity.BleManageControl;
import camera.cn.cp.ui.dialog.DisconnectDialog;
import camera.cn.cp.ui.dialog.ScanConnectDialog;
import camera.cn.cp.utils.ScreenSwitchUtils;
import camera.cn.cp.utils.ToastUtils;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ble.BleControl;
import com.cp.blelibrary.ble.BleHelper;
import com.cp.blelibrary.dialog.ScanDialog;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.ui.control.FaceBeautyControlView;
import com.faceunity.ui.entity.PropBean;

/**
 * The class relies on many base-class members (mMainHandler, mCameraRenderer, mFUAIKit, radioType,
 * isRecording, isCountdown, isStartLeft, isStop) and shares them with the turning and capture
 * helpers inherited from BaseFaceUnityActivity.
 */
public class FaceBeautyActivity extends BaseFaceUnityActivity {
    public static boolean isSend = true;
    /**
     * Static, so any code can set it; the next onResume of this activity then rebinds the panel to
     * mFaceBeautyDataFactory once and clears it.
     */
    public static boolean needBindDataFactory;

    private FaceBeautyControlView mFaceBeautyControlView;//face_unity 美颜控件

    private PropDataFactory mPropDataFactory;//表情
    private FaceBeautyDataFactory mFaceBeautyDataFactory;//美颜
    private ScreenSwitchUtils mScreenSwitchUtils;

    /**
     * Panel callbacks: a filter pick only shows a toast for the given code, and the beauty switch
     * turns the renderer's FU render pass on or off as a whole.
     */
    FaceBeautyDataFactory.FaceBeautyListener mFaceBeautyListener = new FaceBeautyDataFactory.FaceBeautyListener() {
        @Override
        public void onFilterSelected(int code) {//滤镜适配
            showToast(code);
        }

        @Override
        public void onFaceBeautyEnable(boolean enable) {//美颜开关
            mCameraRenderer.setFURenderSwitch(enable);
        }
    };

    /**
     * Prop selections are received but deliberately cause no action on this screen.
     */
    private PropDataFactory.PropListener mPropListener = new PropDataFactory.PropListener() {
        @Override
        public void onItemSelected(PropBean propBean) {
        }
    };

    /**
     * Picks the tracking processor in getFURenderKitTrackingType: 16 gives body tracking, 17 hand
     * gestures, and any other value, including the default 0, face tracking.
     */
    private int mFunctionType;


    @Override
    protected int getFunctionType() {
        // Fixed function type reported to the base class for this screen.
        return 1;
    }

    @Override
    protected int getStubBottomLayoutResID() {
        // The base class inflates this layout into its stub, and initView casts the stub view to
        // FaceBeautyControlView, so the layout root must be that view type.
        return R.layout.layout_control_face_beauty;
    }

    private ScanConnectDialog scanConnectDialog;//蓝牙连接提示框
    private ScanDialog mScanDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here, before the first onResume reads it.
        scanConnectDialog = new ScanConnectDialog(this);
    }

    @Override
    public void onResume() {
        // A fresh orientation watcher is created and started on each resume and stopped in
        // onPause; face() reads the orientation it tracks.
        mScreenSwitchUtils = ScreenSwitchUtils.newInstance(this);
        mScreenSwitchUtils.start();
        if (needBindDataFactory) {
            mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);
            needBindDataFactory = false;
        }
        // When the link is already up, the device version is requested on a TaskExecutor thread so
        // the Bluetooth call does not run on the UI thread.
        if (BleManageControl.getBleControl().isConnected()) {
            mBle_state.setImageResource(R.mipmap.ble_connect);
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    // 获取版本信息
                    BleManageControl.get_Version();
                }
            });
        } else {
            if (scanConnectDialog != null) {
                scanConnectDialog.isShowing();
            }
            mBle_state.setImageResource(R.mipmap.ble_no);
            // Without a link the speed control is hidden, since no command could reach the device.
            mSpeed.setVisibility(View.INVISIBLE);
        }
        // Registered on every resume so the listener always points at this instance while it is in
        // front.
        setIsConnect();
        super.onResume();

    }

    /**
     * 蓝牙异常连接监听
     */
    public void setIsConnect() {
        // Clearing first, then setting, leaves exactly one listener, this activity's, on the
        // shared control.
        BleManageControl.getBleControl().setIsConnect(null);
        BleManageControl.getBleControl().setIsConnect(new BleControl.IsConnectListener() {
            @Override
            public void isConnect(boolean isconnect) {
                // A reconnect restores the icon and asks for the version again, the same as
                // onResume does.
                if (isconnect) {
                    mBle_state.setImageResource(R.mipmap.ble_connect);
                    TaskExecutor.executeTask(new Runnable() {
                        @Override
                        public void run() {
                            BleManageControl.get_Version();
                        }
                    });
                } else {
                    // A dialog must not be shown on an activity that is finishing, as that can
                    // fail with a window error.
                    if (isFinishing()) return;
                    DisconnectDialog disconnectDialog = ShowdisconnectDialog(FaceBeautyActivity.this);
                    disconnectDialog.show();
                    disconnectDialog.setOnClickListener(new DisconnectDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming the disconnect dialog leaves the screen through the
                            // normal back path.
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
    public void onPause() {
        super.onPause();
        // Drops every pending handler message, such as countdown steps, delayed STOP and queued
        // STARTMEDIA, so none fire while paused, and hides the countdown.
        if (mMainHandler != null) {
            mCountdown.setVisibility(View.GONE);
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mScreenSwitchUtils != null) {
            mScreenSwitchUtils.stop();
        }
    }

    @Override
    protected void configureFURenderKit() {
        // The base configures the render kit first; only then can both factories push their
        // current settings to it.
        super.configureFURenderKit();
        mFaceBeautyDataFactory.bindCurrentRenderer();
        mPropDataFactory.bindCurrentRenderer();
    }

    @Override
    public void initData() {
        super.initData();
        // The factories must exist before bindListener and configureFURenderKit use them, so this
        // runs earlier in the base setup order.
        mFaceBeautyDataFactory = new FaceBeautyDataFactory(mFaceBeautyListener);
        mPropDataFactory = new PropDataFactory(mPropListener, 17, 1);
    }

    @Override
    public void initView() {
        super.initView();
        mFaceBeautyControlView = ((FaceBeautyControlView) mStubView);
        // Positions the take-picture button between two dimension values to clear the panel.
        changeTakePicButtonMargin(getResources().getDimensionPixelSize(R.dimen.x156), getResources().getDimensionPixelSize(R.dimen.x166));

        // 画笔颜色和宽度
        mFacePaint.setStyle(Paint.Style.STROKE);
        mFacePaint.setColor(Color.GREEN);
        mFacePaint.setStyle(Paint.Style.STROKE);
        // A 2-pixel green outline is used for the face boxes drawn in CanvaFace.
        mFacePaint.setStrokeWidth(2);
        isYolo(false);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // On each bottom-panel animation step the take-picture button is moved in proportion to
        // showRate between the x166 and x256 dimensions.
        mFaceBeautyControlView.bindDataFactory(mFaceBeautyDataFactory);
        mFaceBeautyControlView.setOnBottomAnimatorChangeListener(showRate -> {
            updateTakePicButton(getResources().getDimensionPixelSize(R.dimen.x166),
                    showRate, getResources().getDimensionPixelSize(R.dimen.x156), getResources().getDimensionPixelSize(R.dimen.x256), true);
        });
    }

    @Override
    public void onDestroy() {
        // The prop factory's AI processor is released before the base class tears down the
        // renderer.
        mPropDataFactory.releaseAIProcessor();
        super.onDestroy();
    }

    @Override
    protected FUAIProcessorEnum getFURenderKitTrackingType() {
        // The tracking type follows mFunctionType as described at its field.
        if (mFunctionType == 16) {
            return FUAIProcessorEnum.HUMAN_PROCESSOR;
        } else if (mFunctionType == 17) {
            return FUAIProcessorEnum.HAND_GESTURE_PROCESSOR;
        } else {
            return FUAIProcessorEnum.FACE_PROCESSOR;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Returning true consumes the key, so the system never handles it; only unlisted keys
        // reach super.
        final int keyCode = event.getKeyCode();

        switch (keyCode) {
            // Volume, mute and voice-assist keys are consumed as a shutter; only the down of a
            // press acts. During video recording they only show a toast, so recording is not
            // interrupted by a still.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOICE_ASSIST://拍照
                if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
                Logger.i("onKeyDown", "KEYCODE_VOICE_ASSIST");
                if (isVideo && isRecording) {
                    ToastUtils.longToast(this, R.string.switch_camera);
                } else {
                    takePic();
                }
                return true;
            // A with Shift sends STARTLEFT now and STOP after 1000 ms, so the device turns for
            // about one second; a plain A starts turning with no timed stop, so it runs until F or
            // another stop.
            case KeyEvent.KEYCODE_A:
                // The up of a press, or a press for which getCheck() is true, is still consumed, so
                // it never reaches the default handling.
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) return true;
                if (event.isShiftPressed()) {
                    mMainHandler.sendEmptyMessage(STARTLEFT);
                    mMainHandler.sendEmptyMessageDelayed(STOP, 1000);
                } else {
                    startLeft();
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed() + "");
                return true;
            case KeyEvent.KEYCODE_D:
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) return true;
                if (event.isShiftPressed()) {
                    mMainHandler.sendEmptyMessage(STARTRIGHT);
                    mMainHandler.sendEmptyMessageDelayed(STOP, 1000);
                } else {
                    startRight();
                }
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed() + "");
                return true;
            // Only a plain F stops the device; Shift+F is consumed and does nothing.
            case KeyEvent.KEYCODE_F://停止
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) return true;
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed() + "");

                if (!event.isShiftPressed()) {
                    stop();
                }
                return true;
            // Shift+S stops an ongoing recording or else takes a photo, then selects photo mode; a
            // plain S selects video mode and toggles recording through Video_record.
            case KeyEvent.KEYCODE_S://shift 拍照，否则录像
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) return true;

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
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed() + "");

                return true;
            case KeyEvent.KEYCODE_W://360
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) return true;
                start360();
                Logger.i("onKeyDown", "dispatchKeyEvent:" + event.getKeyCode() + "----:" + event.isShiftPressed() + "");

                return true;
            // Z switches between the front and back cameras, which also changes how convert and
            // face() map face boxes and directions.
            case KeyEvent.KEYCODE_Z://切换摄像头
                if (event.getAction() != KeyEvent.ACTION_DOWN || getCheck()) return true;
                mCameraRenderer.switchCamera();
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity first collapses the beauty panel, then gets normal
        // handling.
        mFaceBeautyControlView.hideControlView();
        return super.onTouchEvent(event);
    }

    /**
     * Each gesture has its own counter of frames in which that gesture was seen; counters are not
     * reset by other gestures, so the frames need not be consecutive.
     */
    private int follow;//跟随
    private int stopFollow;//跟随关闭
    private int GesturePhoto;//手势拍照
    private int GestureStartVideo;//手势录制 录像
    private int GestureStopVideo;//停止录像
    private int Gesture360;//手势360度环绕
    /**
     * A gesture must be counted this many times before it acts; at one check per frame that is 30
     * frames.
     */
    private int verifyframe = 30;
    private boolean isAuto = false;
    /**
     * With isStartLeft this forms a one-shot latch: a turn command is sent only while its latch is
     * true, so it goes out once per change of direction, not every frame.
     */
    private boolean isStartRight = true;// 是否向右运动
    private boolean discern = false;// true----有识别到人脸，发送移动指令；false----未识别到人脸，发送停止指令

    byte[] mBytes = new byte[5];


    @Override
    protected void onDrawFrameAfter() {
        // Runs after each rendered frame, not on the UI thread, which is why the methods it calls
        // post UI work through runOnUiThread or mMainHandler.
        super.onDrawFrameAfter();
        Logger.i("Hand_Gesture", "isHand_Gesture : " + isHand_Gesture + "---radioType : " + radioType);
        // Gesture control applies only in mode 2 and only while isHand_Gesture is set; each
        // acted-on gesture clears it.
        if (isHand_Gesture && radioType == 2) {
            Hand_Gesture();
        }
        CanvaFace();
    }

    /**
     * radioType == 2 并允许手势操作
     *
     */
    public void Hand_Gesture() {
        // 判断检测到几只手
        if (mFUAIKit.handProcessorGetNumResults() > 0) {
            // 获取手势类型
            float type = mFUAIKit.handDetectorGetResultGestureType(0);
            // The gesture type is a float compared with exact values; 1 turns follow mode on and
            // is ignored while the mode is already on.
            if (type == 1.0) {//判断1手势左右摇头
                if (BleManageControl.get_Ble_Shake()) {
                    return;
                }
                follow++;
                // A counter below the threshold returns from the method, so the remaining checks
                // and the log line are skipped this frame; e.g. follow goes 1 to 29 with returns,
                // and at 30 the mode turns on.
                if (follow < verifyframe) return;
                follow = 0;
                BleManageControl.set_Ble_Shake(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.longToast(FaceBeautyActivity.this, R.string.Shaking_head_model_on);
                    }
                });
                isHand_Gesture = false;
                // Gesture handling has been switched off; message 10010 is queued for 5 seconds
                // later on the main handler.
                mMainHandler.sendEmptyMessageDelayed(10010,5000);
            }
            // Type 4 turns follow mode off and stops the device; it only counts while the mode is
            // on.
            if (type == 4.0) {// 判断4手势退出模式
                if (!BleManageControl.get_Ble_Shake()) return;
                stopFollow++;
                if (stopFollow < verifyframe) return;
                stopFollow = 0;
                BleManageControl.set_Ble_Shake(false);
                stop();
                runOnUiThread(() -> ToastUtils.longToast(FaceBeautyActivity.this, R.string.Shaking_head_model_off));
                isHand_Gesture = false;
                mMainHandler.sendEmptyMessageDelayed(10010,5000);

            }
            // The photo gesture counts only when no countdown runs; on acting it selects photo
            // mode, marks the countdown and starts capture at once.
            if (type == 7.0 && !isCountdown) {//判断拍照手势
                GesturePhoto++;
                if (GesturePhoto < verifyframe) return;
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
            // The video gesture needs no recording and no countdown; it starts capture 50 ms later
            // with isVideo set, so STARTMEDIA records.
            if (type == 5.0 && !isRecording && !isCountdown) {//判断录像手势
                GestureStartVideo++;
                if (GestureStartVideo < verifyframe) return;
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
            // The stop gesture counts only during recording and toggles recording off on the UI
            // thread; it leaves isCountdown unchanged.
            if (type == 8.0 && isRecording) {//判断停止录像手势
                GestureStopVideo++;
                if (GestureStopVideo < verifyframe) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Video_record();
                    }
                });

                GestureStopVideo =0;

                isHand_Gesture = false;
            }
            Logger.i("trackStatus", "getResultGestureType : " + type + "  isRecording:" + isRecording + " isCountdown:" + isCountdown);
        }
    }


    /**
     * 绘制人脸区域
     */
    public void CanvaFace(){
        // 获取人脸数
        int count = mFUAIKit.isTracking();
        // The face overlay canvas is cleared every frame, so boxes from earlier frames never stay
        // on screen.
        Canvas canvas = mFace_view.lockCanvas();
        if (canvas != null) {
            // 清空
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Log.i("trackStatus", "isTracking:" + count);
            // Every tracked face reuses the shared faceRectData array, so each box is converted
            // before the next face overwrites it.
            for (int index = 0; index < count; index++) {
                // 获取脸部信息
                mFUAIKit.getFaceInfo(index, "face_rect", BaseFaceUnityActivity.faceRectData);
                RectF rectF = convert(BaseFaceUnityActivity.faceRectData);
                // Boxes are drawn only for dual-input rendering; steering still runs either way.
                if(mIsDualInput){
                    canvas.save();
                    // 绘制矩形
                    canvas.drawRoundRect(rectF.left, rectF.top, rectF.right, rectF.bottom, 20, 20, mFacePaint);
                    canvas.restore();
                }
                // Only the first tracked face steers the device.
                if (index ==0 && BleHelper.isConnected()) {
                    face(rectF);
                }
            }
        }
        // No faces while linked in follow mode calls notFace, which stops the device once per loss
        // of the face.
        if (count == 0 && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
            notFace();
        }
        mFace_view.unlockCanvasAndPost(canvas);
    }
    /**
     * Computes the centre-crop fit of the camera frame into the view, where the frame is shown
     * rotated so camera height spans view width.
     */
    private void confirmViewCameraScale() {
        float scaleRatio = 1.0F;
        float scaleViewportX = 0.0F;
        float scaleViewportY = 0.0F;
        int width = this.mViewWidth;
        int height = this.mViewHeight;
        int cameraWidth = this.mCameraWidth;
        int cameraHeight = this.mCameraHeight;

        // This is the view aspect over the rotated frame aspect; above 1 the view is relatively
        // wider, so width sets the scale and the excess height is cropped.
        float viewportWidthScale = (float)width * cameraWidth / height / cameraHeight;
        float viewportHeightScale = 1.0F;
        // E.g. view 1080x2160 with camera 1280x720 gives 0.889, so the next branch runs: scale
        // 2160/1280 = 1.6875 and X offset (1.6875*720-1080)/2 = 67.5.
        if(viewportWidthScale > viewportHeightScale) {
            scaleRatio = (float)width / cameraHeight;
            scaleViewportY = (scaleRatio * cameraWidth - height) / 2.0F;
        } else if(viewportWidthScale < viewportHeightScale) {
            scaleRatio = (float)height / cameraWidth;
            scaleViewportX = (scaleRatio * cameraHeight - width) / 2.0F;
        } else {
            // Equal aspects need no crop, so both offsets stay 0.
            scaleRatio = (float)height / cameraWidth;
        }

        // These three values feed convert for every face box.
        mScaleRatio = scaleRatio;
        mScaleViewportX = scaleViewportX;
        mScaleViewportY = scaleViewportY;
    }

    @Override
    public RectF convert(float[] faceBounds) {
        RectF rectF = new RectF();
        // Bounds index 1 and 3 lie along the camera height axis and are flipped for the rotation;
        // e.g. with height 720, scale 1.6875, X offset 67.5 and bounds 100 to 300, left is
        // 420*1.6875-67.5 = 641.25 and right is 978.75.
        rectF.left = (mCameraHeight - faceBounds[3]) * mScaleRatio - mScaleViewportX;
        rectF.right = (mCameraHeight - faceBounds[1]) * mScaleRatio - mScaleViewportX;
        // The front camera also flips the vertical axis, matching its mirrored preview; the back
        // camera maps index 0 and 2 directly.
        if (CameraFacingEnum.CAMERA_FRONT == mCameraRenderer.getFUCamera().getCameraFacing()) {
            rectF.top = (mCameraWidth - faceBounds[2]) * mScaleRatio - mScaleViewportY;
            rectF.bottom = (mCameraWidth - faceBounds[0]) * mScaleRatio - mScaleViewportY;
        } else {
            rectF.top = faceBounds[0] * mScaleRatio - mScaleViewportY;
            rectF.bottom = faceBounds[2] * mScaleRatio - mScaleViewportY;
        }
        return rectF;
    }



    /**
     * RectF转Rect
     *
     * @param r
     * @return
     */
    private static Rect rectFToRect(RectF r) {
        // The casts truncate toward zero, so 641.25 becomes 641.
        return new Rect(
                (int) r.left,
                (int) r.top,
                (int) r.right,
                (int) r.bottom);
    }

    // 画笔颜色和宽度
    public Paint mFacePaint = new Paint();

    private void notFace() {
        // discern makes this act once per loss of the face; face() sets it again when one is
        // found.
        if (discern) {

            discern = false;

            // Both latches are reopened so either direction can be sent when a face returns.
            isStartLeft = true;
            isStartRight = true;

            Logger.i("SendCommand", "Y-x--delaystop");
            stop();
            // In gesture mode only stop is sent; delaystop and hiding the view are skipped.
            if (radioType == 2) return;
            delaystop();
            mMainHandler.sendEmptyMessage(VIEW_GONE);

        }
    }


    private int mCenterOffset;
    private long mCurrentTimeMillis;

    // 人脸框区域
    Rect IntersectFace;
    private int mCenterOffsetY;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int mPreviewCenterY;
    private int mPreviewCenterX;
    private int mCenterX;
    private int mCenterY;

    private int xoffset;
    private int yoffset;
    private int mOffsetCenterX;
    private int mOffsetCenterY;

    /**
     * 根据人脸中心点与预览中心点的偏移发送转动指令
     */
    private void face(RectF rectF) {
        // Marks a face as seen so a later empty frame sends stop through notFace.
        discern = true;
        mCurrentTimeMillis = System.currentTimeMillis();

        // Integer box for centre math; this local shadows the IntersectFace field.
        Rect IntersectFace = rectFToRect(rectF);

        //预览界面的上边到父控件的上边
        int top = mSurfaceView.getTop();
        //预览界面的左边到父控件的左边
        int left = mSurfaceView.getLeft();
        //预览界面的右边到父控件的左边
        int right = mSurfaceView.getRight();
        //预览界面的下边到父控件的上边
        int bottom = mSurfaceView.getBottom();

        //预览界面的宽
        int FaceViewWidth = right - left;
        //预览界面的高
        int FaceViewHeight = bottom - top;
        //计算预览界面的中心点Y坐标
        mPreviewCenterY = (FaceViewHeight / 2) + top;
        //计算预览界面的中心点X坐标
        mPreviewCenterX = (FaceViewWidth / 2) + left;

        //人脸中心点X坐标
        mCenterX = IntersectFace.centerX();
        //人脸中心点Y坐标
        mCenterY = IntersectFace.centerY();

        //人脸框左边X坐标
        mLeft = IntersectFace.left;
        //人脸框上边Y坐标
        mTop = IntersectFace.top;
        //人脸框下边Y坐标
        mBottom = IntersectFace.bottom;
        //人脸框右边X坐标
        mRight = IntersectFace.right;

        //人脸框宽
        int viewWidth = mRight - mLeft;

        //人脸框高
        int viewHeight = mBottom - mTop;

        Logger.i("SendCommand", "faceViewWidth----" + FaceViewWidth + "--faceViewHeight---:" + FaceViewHeight + "\n" + "viewWidth----" + viewWidth + "--viewHeight---:" + viewHeight);

        // Face centre recomputed from the integer box; the same value as mCenterX and mCenterY up
        // to rounding.
        int faceCenterY = mTop + viewHeight / 2;//人脸中心点Y坐标
        int faceCenterX = mLeft + viewWidth / 2;//人脸中心点X坐标
        // Landscape (0 or 180) steers by horizontal offset, portrait (90 or 270) by vertical
        // offset; any other value matches no case, so nothing is sent.
        int ScreenOrientation = ScreenSwitchUtils.getOrientation();// 获取屏幕方向
        Logger.i("mScreenSwitchUtils", "orientation----" + ScreenOrientation + "---" + BleHelper.isConnected() + "-----automatic--:" + automatic + "-isAuto--:" + isAuto);

        switch (ScreenOrientation) {
            case 0:
            case 180://横
                // Positive means the face centre lies left of the preview centre; e.g. preview
                // centre 540 and face centre 300 give 240.
                mCenterOffset = mPreviewCenterX - faceCenterX;// 距离中心点

                int OffsetX = BleManageControl.getOffsetX();//距离中心点允许的偏移

                Logger.i("SendCommand", "startRight----:" + mCenterOffset + "--OffsetX---:" + OffsetX);

                // With OffsetX 100, the 240 above is beyond the dead zone, so a turn is needed; an
                // offset of exactly plus or minus OffsetX matches none of the three branches and
                // does nothing.
                if (mCenterOffset > OffsetX) {
                    if (radioType == 1)
                        mMainHandler.sendEmptyMessage(VIEW_GONE);
                    Logger.i("SendCommand", "startRight----:" + mCenterOffset + "--getCameraFacing() ---:" + mCameraRenderer.getFUCamera().getCameraFacing());
                    // Direction depends on camera facing and orientation: back camera with 0 turns
                    // left and with 180 turns right, and the front camera reverses both.
                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 0) {
                                startLeft();
                            }
                            if (ScreenOrientation == 180) {
                                startRight();
                            }

                            // Sending closes this latch, reopens the opposite one and sets isStop,
                            // so the centred branch later sends one stop.
                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                        }
                    } else {
                        Logger.i("SendCommand", "isStartRight----" + isStartRight + "--BleHelper.isConnected()----" + BleHelper.isConnected() + "--get_Ble_Shake----" + BleManageControl.get_Ble_Shake());
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 0) {
                                startRight();
                            }
                            if (ScreenOrientation == 180) {
                                startLeft();
                            }

                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                            Logger.i("SendCommand", "startRight----" + mCenterOffset);
                        }
                    }

                } else if (mCenterOffset < -OffsetX) {
                    // Mirror of the branch above for a face right of centre, with every direction
                    // reversed.
                    if (radioType == 1)
                        mMainHandler.sendEmptyMessage(VIEW_GONE);

                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 0) {
                                startRight();
                            }
                            if (ScreenOrientation == 180) {
                                startLeft();
                            }

                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    } else {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 0) {
                                startLeft();
                            }
                            if (ScreenOrientation == 180) {
                                startRight();
                            }

                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }

                } else if (mCenterOffset < OffsetX && mCenterOffset > -OffsetX) {
                    // In mode 1 a centred face triggers capture after 200 ms, unless a countdown
                    // or recording is already running.
                    if (radioType == 1) {
                        if (!getCountdown() && !isRecording) {
                            Logger.i("STARTMEDIA", "takePicture--STARTMEDIA--:1" + isCountdown);
                            setCountdown(true);
                            mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 200);
                        }
                    }

                    // Sends stop once after a turn and reopens both latches, so a later drift can
                    // start a new turn.
                    if (BleHelper.isConnected() && isStop && BleManageControl.get_Ble_Shake()) {
                        stop();
                        isStartLeft = true;
                        isStartRight = true;
                        isStop = false;
                    }
                }

                break;
            case 90:
            case 270://竖起来
                // Portrait works the same way on the vertical axis with its own allowed offset.
                int Offsety = BleManageControl.getOffsetY();//距离中心点允许的偏移

                mCenterOffset = mPreviewCenterY - faceCenterY;// 距离中心点

                Logger.i("SendCommand", "startRight----" + mCenterOffset + "--OffsetY--" + Offsety);

                if (mCenterOffset > Offsety) {
                    if (radioType == 1)
                        mMainHandler.sendEmptyMessage(VIEW_GONE);
                    // In portrait the mapping is: back camera with 270 turns left and with 90
                    // right, and the front camera reverses both.
                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 270) {
                                startLeft();
                            }
                            if (ScreenOrientation == 90) {
                                startRight();
                            }

                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                            Logger.i("SendCommand", "startRight----" + mCenterOffset + "--OffsetY--" + Offsety);
                        }
                    } else {
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 90) {
                                startLeft();
                            }
                            if (ScreenOrientation == 270) {
                                startRight();
                            }

                            isStartRight = false;
                            isStartLeft = true;
                            isStop = true;
                            Logger.i("SendCommand", "startRight----" + mCenterOffset);
                        }
                    }
                } else if (mCenterOffset < -Offsety) {
                    if (radioType == 1)
                        mMainHandler.sendEmptyMessage(VIEW_GONE);
                    if (mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 270) {
                                startRight();
                            }
                            if (ScreenOrientation == 90) {
                                startLeft();
                            }

                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    } else {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {

                            if (ScreenOrientation == 90) {
                                startRight();
                            }
                            if (ScreenOrientation == 270) {
                                startLeft();
                            }

                            isStartLeft = false;
                            isStartRight = true;
                            isStop = true;
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }
                } else if (mCenterOffset < Offsety && mCenterOffset > -Offsety) {
                    // Same auto capture as in landscape, with the countdown flag set directly.
                    if (radioType == 1) {
                        if (!getCountdown() && !isRecording) {

                            isCountdown = true;
                            Logger.i("STARTMEDIA", "takePicture--STARTMEDIA--:2" + isCountdown);
                            mMainHandler.sendEmptyMessageDelayed(STARTMEDIA, 200);
                        }
                    }

                    // Same single stop as in landscape once the face is centred after a turn.
                    if (BleHelper.isConnected() && isStop && BleManageControl.get_Ble_Shake()) {
                        stop();
                        isStartLeft = true;
                        isStartRight = true;
                        isStop = false;
                    }
                }
                break;
        }

        // Logs the centres and the offset; xoffset is printed as held in its field.
        Logger.i("center", "--centerY-:" + faceCenterY + "----centerX--:" + faceCenterX + "---mPreviewCenterX---:" + mPreviewCenterX + "----mPreviewCenterY---:" + mPreviewCenterY + "--Offset-:" + mCenterOffset + "----:" + xoffset + "--mFaces-length--");

    }


}
