/*
 * Turns object-detector results into steering commands sent over Bluetooth LE to follow a target.
 * trackResults keeps the detections whose title contains the detector name and that are large
 * enough. draw then picks the most confident of them, scales it onto the canvas and passes the box
 * to face, or calls notFace when nothing is tracked. face compares the box centre with the
 * preview's centre and sends a left, right or stop command depending on which side of a dead zone
 * it falls. Static flags and per-instance direction latches stop a command from repeating on every
 * frame.
 */
package camera.cn.cp.ui.yolo.tracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Pair;
import android.util.Size;
import android.util.TypedValue;
import android.view.SurfaceView;

import camera.cn.cp.base.BaseFaceUnityActivity;
import camera.cn.cp.entity.BleManageControl;
import camera.cn.cp.utils.ScreenSwitchUtils;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.ble.BleHelper;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.renderer.CameraRenderer;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.tensorflow.lite.examples.detection.env.BorderedText;
import org.tensorflow.lite.examples.detection.tflite.Detector;

public class MultiBoxTracker {
    /**
     * Confidence and screen-mapped rectangle for every detection whose title matched, including
     * ones too small to track; rebuilt on each processResults call and read only by drawDebug.
     */
    final List<Pair<Float, RectF>> screenRects = new LinkedList<>();
    private static final float TEXT_SIZE_DIP = 18;
    private static final int[] COLORS = {
            Color.BLUE,
            Color.RED,
            Color.GREEN,
            Color.YELLOW,
            Color.CYAN,
            Color.MAGENTA,
            Color.WHITE,
            Color.parseColor("#FFA500"),
            Color.parseColor("#8B4513"),
            Color.parseColor("#AAFFAA"),
            Color.parseColor("#AAAAFF"),
            Color.parseColor("#FFFFAA"),
            Color.parseColor("#55AAAA"),
            Color.parseColor("#AA55AA"),
            Color.parseColor("#000080")
    };
    /**
     * Detections narrower or shorter than this, in detector-input pixels, still reach screenRects
     * but are never tracked.
     */
    private static final float MIN_SIZE = 16.0f;
    public static boolean isSend = true;
    private final Queue<Integer> availableColors = new LinkedList<>();
    /**
     * Recognitions that passed every filter in the last processResults call, capped at
     * COLORS.length entries; draw reads them under the same monitor, so a frame is never drawn
     * from a half-built list.
     */
    private final List<TrackedRecognition> trackedObjects = new LinkedList<>();
    private final Paint boxPaint = new Paint();
    private final float textSizePx;
    private final BorderedText borderedText;
    private Matrix frameToCanvasMatrix;
    private int frameWidth;
    private int frameHeight;
    private int sensorOrientation;
    private int detectorInputSize;
    private boolean isAuto = false;
    public String mDetectorName;
    /**
     * Shared across instances: true while the target sits inside the dead zone, false once a move
     * command has been sent.
     */
    public static boolean centreStop=true;
    SurfaceView mSurfaceView;
    Handler mMainHandler;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int mCenterX;
    private int mCenterY;
    private int mPreviewCenterY;
    private int mPreviewCenterX;
    private int mCenterOffset;
    /**
     * Shared flag that gates stop(): the centred branch of face sends stop only while this is true
     * and then clears it, so stop goes out once until a move, a rejected detection or a lost face
     * sets it again.
     */
    public static boolean isStop = true;
    long mCurrentTimeMillis;
    /**
     * Direction latch: a right-side command is sent only while this is true; sending it clears
     * this flag and re-arms isStartLeft, so a steady off-centre target triggers one command, not
     * one per frame.
     */
    private boolean isStartRight = true;
    /**
     * True once face has run, so notFace sends delaystop only on the first empty frame after a
     * target was seen.
     */
    private boolean discern=false;
    private int mOffsetCenterX;
    ScreenSwitchUtils mScreenSwitchUtils;
    byte[] mBytes = new byte[5];
    static CameraRenderer mCameraRenderer;
    Rect IntersectFace;
    /**
     * Extra pixels added to BleManageControl.getOffsetX() to form the horizontal dead zone; the
     * vertical dead zone uses getOffsetY() alone.
     */
    private int FacePadding=50;
    public boolean isStartLeft  = true;
    public MultiBoxTracker(final Context context) {
        for (final int color : COLORS) {
            availableColors.add(color);
        }

        boxPaint.setColor(Color.RED);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(10.0f);
        boxPaint.setStrokeCap(Paint.Cap.ROUND);
        boxPaint.setStrokeJoin(Paint.Join.ROUND);
        boxPaint.setStrokeMiter(100);

        // Converts the text size from density-independent pixels to device pixels; for example, 18
        // dip on a display with density 3 gives 54 px.
        textSizePx =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DIP, context.getResources().getDisplayMetrics());
        borderedText = new BorderedText(textSizePx);
    }

    /**
     * Stores the frame with width and height swapped, so a Size of 640x480 gives frameWidth 480
     * and frameHeight 640.
     */
    public synchronized void setFrameConfiguration(
            final Size size, final int inputSize, final int orientation) {
        detectorInputSize = inputSize;
        frameWidth = size.getHeight();
        frameHeight = size.getWidth();
        sensorOrientation = orientation;

    }

    /**
     * Stores the dimensions as given, with no swap, unlike the Size overload.
     */
    public synchronized void setFrameConfiguration(
            final int width, final int height, final int size, final int sensorOrientation) {
        detectorInputSize = size;
        frameWidth = width;
        frameHeight = height;
        this.sensorOrientation = sensorOrientation;
    }

    /**
     * Draws each entry in screenRects twice: plain text at the top-left corner and bordered text
     * at the centre. The local boxPaint hides the field of the same name, so debug boxes keep
     * their own red colour and alpha.
     */
    public synchronized void drawDebug(final Canvas canvas) {
        final Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(60.0f);

        final Paint boxPaint = new Paint();
        boxPaint.setColor(Color.RED);
        boxPaint.setAlpha(200);
        boxPaint.setStyle(Paint.Style.STROKE);

        for (final Pair<Float, RectF> detection : screenRects) {
            final RectF rect = detection.second;
            canvas.drawRect(rect, boxPaint);
            canvas.drawText("" + detection.first, rect.left, rect.top, textPaint);
            borderedText.drawText(canvas, rect.centerX(), rect.centerY(), "" + detection.first);
        }

    }

    /**
     * Synchronized so the list rebuild in processResults never runs while draw is reading
     * trackedObjects.
     */
    public synchronized void trackResults(final List<Detector.Recognition> results
    ) {
        processResults(results);
    }

    private Matrix getFrameToCanvasMatrix() {
        return frameToCanvasMatrix;
    }


    /**
     * Called once per rendered frame; it both draws the box and drives the BLE steering through
     * face or notFace.
     */
    public synchronized void draw(final Canvas canvas) {
        if (trackedObjects.size()>0){
            final TrackedRecognition recognition;
            // With several candidates the one with the highest detection confidence is chosen;
            // ties resolve to whichever the stream's max keeps.
            if (trackedObjects.size() > 1) {
                recognition = trackedObjects.stream()
                        .max(Comparator.comparing(TrackedRecognition::getDetectionConfidence)).get();
            } else {
                recognition = trackedObjects.get(0);
            }
            RectF trackedPos = recognition.location;

            // Uses the larger of the two axis ratios, so the frame fills the canvas and may
            // overflow on one axis. Example: frame 480x640 on a 1080x1920 canvas gives
            // max(1920/640, 1080/480) = 3.
            float scale = Math.max((float) canvas.getHeight() / frameHeight,(float) canvas.getWidth() / frameWidth);
            // Converts detector-input coordinates to canvas pixels; with frameWidth 480,
            // frameHeight 640, an input size of 416 and a scale of 3, x is multiplied by about
            // 3.46 and y by about 4.62.
            float trackedRecognitiontX = (float) frameWidth / detectorInputSize*scale;
            float trackedRecognitiontY = (float) frameHeight / detectorInputSize*scale;
            Logger.i("frameToCanvasScale","Y-x--scale_width:"+trackedRecognitiontX+""+trackedRecognitiontY+"------:" +canvas.getWidth()+""+canvas.getHeight());
            // The variable named top holds the scaled left x-edge, and left holds the scaled top
            // y-edge; they are passed to RectF in that order below.
            float top=trackedPos.left*trackedRecognitiontX;
            float left=trackedPos.top*trackedRecognitiontY;
            float right=trackedPos.right*trackedRecognitiontX;
            float bottom=trackedPos.bottom*trackedRecognitiontY;
            RectF box=null;
            // Narrow boxes are widened by 100 px on each side
            if ((right-top)<500){
                // Both edges are shifted left by BaseFaceUnityActivity.mScaleViewportX. For
                // example, a 300 px wide box becomes 500 px wide.
                box=new RectF(top-BaseFaceUnityActivity.mScaleViewportX-100,left,right-BaseFaceUnityActivity.mScaleViewportX+100,bottom);
            }else {
                box=new RectF(top-BaseFaceUnityActivity.mScaleViewportX,left,right-BaseFaceUnityActivity.mScaleViewportX,bottom);
            }
            boxPaint.setColor(recognition.color);

            // The rounded box is painted only when mIsDualInput is set; face(box) runs either way,
            // so steering does not depend on drawing.
            if (BaseFaceUnityActivity.mIsDualInput){
                final float cornerSize = Math.min(box.width(), box.height()) / 8.0f;
                canvas.drawRoundRect( box, cornerSize,
                        cornerSize,
                        boxPaint);
            }
            face(box);

        }else {
            notFace();
        }

    }


    /**
     * Splits results into two passes. The first collects screen rectangles for every matching
     * detection and the candidates large enough to track. The second turns the candidates into
     * TrackedRecognition entries.
     */
    private void processResults(final List<Detector.Recognition> results) {
        final List<Pair<Float, Detector.Recognition>> rectsToTrack = new LinkedList<Pair<Float, Detector.Recognition>>();

        screenRects.clear();
        // Copies the frame-to-canvas matrix so mapRect below works on a private instance.
        final Matrix rgbFrameToScreen = new Matrix(getFrameToCanvasMatrix());

        for (final Detector.Recognition result : results) {
            Logger.i("mDetectorName","mDetectorName: "+mDetectorName);
                // Short-circuit order matters: a null location is rejected before the title is
                // read. String.contains throws on a null argument, so setDetectorName must be
                // called before results arrive.
                if (result.getLocation() == null||!result.getTitle().contains(mDetectorName)) {
                    setIsStop(true);
                }else {
                    final RectF detectionFrameRect = new RectF(result.getLocation());

                    final RectF detectionScreenRect = new RectF();
                    rgbFrameToScreen.mapRect(detectionScreenRect, detectionFrameRect);

                    screenRects.add(new Pair<Float, RectF>(result.getConfidence(), detectionScreenRect));

                    // The size test runs after the screenRects add, so small detections still
                    // appear in drawDebug.
                    if (detectionFrameRect.width() < MIN_SIZE || detectionFrameRect.height() < MIN_SIZE) {
                        continue;
                    }
                    rectsToTrack.add(new Pair<Float, Detector.Recognition>(result.getConfidence(), result));
                }
        }
        // Cleared before the empty check, so a frame with no usable candidate leaves draw with
        // nothing to track and it falls through to notFace.
        trackedObjects.clear();
        if (rectsToTrack.isEmpty()) {
            setIsStop(true);
            return;
        }

        for (final Pair<Float, Detector.Recognition> potential : rectsToTrack) {
            if (!potential.second.getTitle().contains(mDetectorName)) {
                setIsStop(true);
                continue;
            }
            final TrackedRecognition trackedRecognition = new TrackedRecognition();
            trackedRecognition.detectionConfidence = potential.first;
            trackedRecognition.location = new RectF(potential.second.getLocation());
            trackedRecognition.title = potential.second.getTitle();
            // Colours follow list order, so the first tracked object gets BLUE and the second RED.
            // The break below keeps the index inside COLORS.
            trackedRecognition.color = COLORS[trackedObjects.size()];
            trackedObjects.add(trackedRecognition);

            if (trackedObjects.size() >= COLORS.length) {
                break;
            }
        }

    }

    public void setFUCameraConfig(CameraRenderer cameraRenderer){
        MultiBoxTracker.mCameraRenderer=cameraRenderer;
    }
    public void setHandler(Handler handler){
        this.mMainHandler=handler;
    }
    /**
     * Static, and reads the renderer stored by setFUCameraConfig; it returns false until a
     * renderer is set or when the camera faces front.
     */
    public static boolean isCameraBack() {
        Logger.i("isCameraFront","isCameraFront: "+mCameraRenderer);
        if (mCameraRenderer != null&& mCameraRenderer.getFUCamera().getCameraFacing() == CameraFacingEnum.CAMERA_BACK) {
            Logger.i("isCameraFront","isCameraFront-22: "+ mCameraRenderer.getFUCamera().getCameraFacing().name());
            return true;
        }
        return false;
    }

    public void setPreviewView(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    public void setDetectorName(String detectorName) {
        mDetectorName = detectorName;
    }

    public void setScreenSwitch(ScreenSwitchUtils utils) {
        mScreenSwitchUtils = utils;
    }
    private static Rect rectFToRect(RectF rectF) {
        return new Rect ((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }
    public void setIsStop(boolean stop) {
        isStop = stop;
    }
    public static boolean IsStop(){
        return isStop;
    }
    /**
     * Runs on every frame without a tracked object; the discern flag makes the delaystop command
     * and latch reset happen only once per loss of target.
     */
    private void notFace(){
        setIsStop(true);
        if (discern) {
            discern = false;
            isStartLeft  = true;
            isStartRight = true;
            Logger.i("SendCommand","Y-x--delaystop");
            delaystop();
        }
    }
    public static boolean isCentreStop(){
        return centreStop;
    }
    /**
     * Preconditions: setPreviewView and setHandler must have been called, since the SurfaceView is
     * read directly here and the handler is used when radioType is 1.
     */
    private void face(RectF frameRect) {
        discern=true;
        mCurrentTimeMillis = System.currentTimeMillis();
        Rect rect = rectFToRect(frameRect);
        int surfaceViewTop = mSurfaceView.getTop();
        int surfaceViewLeft = mSurfaceView.getLeft();
        int surfaceViewRight = mSurfaceView.getRight();
        int surfaceViewBottom = mSurfaceView.getBottom();
        int surfaceViewWidth = mSurfaceView.getWidth();
        int surfaceViewHeight = mSurfaceView.getHeight();
        // Preview centre in the parent's coordinates, taken from the SurfaceView's layout position
        // plus half its size.
        mPreviewCenterY = surfaceViewTop + surfaceViewHeight / 2;
        mPreviewCenterX = surfaceViewLeft + surfaceViewWidth / 2;
        mCenterX = rect.centerX();
        mCenterY = rect.centerY();
        mLeft = rect.left;
        mTop = rect.top;
        mBottom = rect.bottom;
        mRight = rect.right;
        int width = mRight - mLeft;
        int height = mBottom - mTop;
        int differenceY = height / 2;
        int differenceX = width / 2;
        // Integer halving, so for a box from 101 to 300 the centre is 99 + 101 = 200.
        int faceCentreY = differenceY + mTop;
        int faceCentreX = differenceX + mLeft;
        int orientation=0;
        // Orientation stays 0 when no ScreenSwitchUtils was supplied, so the horizontal branch is
        // used. Values other than 0, 90, 180 or 270 match no case and send nothing.
        if (mScreenSwitchUtils != null) {
             orientation = ScreenSwitchUtils.getOrientation();
        }
        switch (orientation){
            case  0:
            case  180:
                // Positive when the target's centre is left of the preview centre. Example:
                // preview centre 540, face centre 300 and offsetX 100 give 240, which exceeds 150
                // and takes the first branch.
                mCenterOffset = mPreviewCenterX - faceCentreX;
                int offsetX = BleManageControl.getOffsetX();
                Logger.i("SendCommand","startRight----:"+mCenterOffset+"--OffsetX---:"+offsetX);
                // Strict comparisons on both sides, so an offset of exactly plus or minus (offsetX
                // + FacePadding) matches no branch and sends nothing.
                if (mCenterOffset > (offsetX+FacePadding)) {
                    if (BaseFaceUnityActivity.radioType == 1) {//自固定
                        // Message 1007 is posted on every off-centre frame while radioType is 1,
                        // without the latch that guards the BLE commands.
                        mMainHandler.sendEmptyMessage(1007);
                    }
                    // The direction sent depends on camera facing and orientation. With the back
                    // camera, orientation 0 sends startLeft and 180 sends startRight. With the
                    // front camera, 180 sends startLeft and 0 sends startRight.
                    if (isCameraBack()) {//后置
                        if (isStartRight&&BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation==0) {
                                startLeft();
                            }
                            if (orientation==180) {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            centreStop=false;
                            setIsStop(true);
                        }
                    }else {
                        Logger.i("SendCommand", "isStartRight----" + isStartRight+"--BleHelper.isConnected()----"+BleHelper.isConnected()+"--get_Ble_Shake----"+BleManageControl.get_Ble_Shake());
                        if (isStartRight && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation==90||orientation==180) {
                                startLeft();
                            }else {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            centreStop=false;
                            setIsStop(true);
                            Logger.i("SendCommand", "startRight----" + mCenterOffset);
                        }
                    }
                }
                else if (mCenterOffset < -(offsetX+FacePadding)) {
                    if (BaseFaceUnityActivity.radioType == 1) {//自固定
                        mMainHandler.sendEmptyMessage(1007);
                    }
                    if (isCameraBack()) {//后
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation==0) {
                                startRight();
                            }
                            if (orientation==180) {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            centreStop=false;
                            setIsStop(true);
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }else {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation==90||orientation==180) {
                                startRight();
                            }else {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            centreStop=false;
                            setIsStop(true);
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }

                }
                else if (mCenterOffset < (offsetX+FacePadding)&&mCenterOffset > -(offsetX+FacePadding)) {//居中
                    centreStop=true;
                    // The countdown flag is set before the delayed 1008 message is posted, so
                    // later centred frames do not post it again while it stays set or while
                    // recording.
                    if (BaseFaceUnityActivity.radioType == 1&&!getCountdown()&&!isRecording()) {
                        setCountdown(true);
                        mMainHandler.sendEmptyMessageDelayed(1008,200);
                    }
                    // Sends stop only if isStop was set by an earlier move, a rejected detection
                    // or a lost target. It then clears isStop and re-arms both direction latches.
                    if (BleHelper.isConnected()&& IsStop()&&BleManageControl.get_Ble_Shake()){
                        stop();
                        isStartLeft=true;
                        isStartRight=true;
                        setIsStop(false);
                    }

                }
                Logger.i("SendCommand","centreStop--:1"+centreStop+"");
                break;
            case 90:
            case 270:
                int offsetY = BleManageControl.getOffsetY();
                // Portrait-style orientations steer on the vertical axis and use offsetY as the
                // whole dead zone, with no FacePadding. Example: preview centre y 960, face centre
                // y 700 and offsetY 200 give 260, which exceeds 200.
                mCenterOffset = mPreviewCenterY - faceCentreY;
                Logger.i("SendCommand","startRight----"+mCenterOffset+"--OffsetY--"+offsetY);
                if (mCenterOffset > offsetY) {
                    if (BaseFaceUnityActivity.radioType == 1) {//自固定
                        mMainHandler.sendEmptyMessage(1007);
                    }
                    // Same latch scheme as the horizontal case. With the back camera, 270 sends
                    // startLeft and 90 sends startRight when the offset is positive. With the
                    // front camera the mapping is reversed.
                    if (isCameraBack()) {//后置
                        if (isStartRight&&BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation ==270) {
                                startLeft();
                            }
                            if (orientation == 90 ) {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            centreStop=false;
                            setIsStop(true);
                            Logger.i("SendCommand", "startRight----" + mCenterOffset+"--OffsetY--"+offsetY);
                        }
                    }else {
                        if (isStartRight && BleHelper.isConnected() &&BleManageControl.get_Ble_Shake()) {
                            if (orientation == 90) {
                                startLeft();
                            }
                            if (orientation == 270) {
                                startRight();
                            }
                            isStartRight = false;
                            isStartLeft = true;
                            centreStop=false;
                            setIsStop(true);
                            Logger.i("SendCommand", "startRight----" + mCenterOffset);
                        }
                    }
                }
                else if (mCenterOffset < -offsetY) {
                    if (BaseFaceUnityActivity.radioType == 1) {
                        mMainHandler.sendEmptyMessage(1007);
                    }
                    if (isCameraBack()) {//后置
                        if (isStartLeft && BleHelper.isConnected() &&BleManageControl.get_Ble_Shake()) {
                            if (orientation ==270) {
                                startRight();
                            }
                            if (orientation == 90) {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            centreStop=false;
                            setIsStop(true);
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }else {
                        if (isStartLeft && BleHelper.isConnected() && BleManageControl.get_Ble_Shake()) {
                            if (orientation == 90) {
                                startRight();
                            }
                            if (orientation == 270) {
                                startLeft();
                            }
                            isStartLeft = false;
                            isStartRight = true;
                            centreStop=false;
                            setIsStop(true);
                            Logger.i("SendCommand", "startLeft---" + mCenterOffset);
                        }
                    }
                }
                else if (mCenterOffset < (offsetY) && mCenterOffset > -(offsetY)) {
                    centreStop = true;
                    if (BaseFaceUnityActivity.radioType == 1&&!getCountdown()&&!isRecording()) {
                        setCountdown(true);
                        mMainHandler.sendEmptyMessageDelayed(1008,200);
                    }
                    // Same one-shot stop as the horizontal centred branch, gated by isStop, the
                    // connection and get_Ble_Shake.
                    if (BleHelper.isConnected()&& IsStop()&&BleManageControl.get_Ble_Shake()){
                        stop();
                        centreStop = true;
                        isStartLeft  = true;
                        isStartRight = true;
                        setIsStop(false);
                    }
                }
                Logger.i("SendCommand","centreStop--2:"+centreStop);
                break;
        }
    }



    /**
     * These four helpers only forward to static state held by BaseFaceUnityActivity.
     */
    public boolean getCountdown() {
        return BaseFaceUnityActivity.getCountdown();
    }

    public int getRadioType() {
        return BaseFaceUnityActivity.getRadioType();
    }

    public boolean isRecording() {
        return BaseFaceUnityActivity.isRecording();
    }
    public void setCountdown(boolean countdown) {
        BaseFaceUnityActivity.setCountdown(countdown);
    }
    /**
     * Each of the five command helpers builds a byte array and passes it to
     * BleManageControl.getBleControl().SendCommand; their bodies are identical, and set_type does
     * not use its argument.
     */
    public static void startRight(){
        byte[] bytes= new byte[]{};
        BleManageControl.getBleControl().SendCommand(bytes);
    }
    public static void startLeft(){
        byte[] bytes= new byte[]{};
        BleManageControl.getBleControl().SendCommand(bytes);
    }
    public static void stop(){
        byte[] bytes= new byte[]{};
        BleManageControl.getBleControl().SendCommand(bytes);

    }
    public static void delaystop(){
        byte[] bytes= new byte[]{};
        BleManageControl.getBleControl().SendCommand(bytes);
    }
    public static void set_type(int type){
        byte[] bytes= new byte[]{};
        BleManageControl.getBleControl().SendCommand(bytes);
    }
    /**
     * Per-frame holder for one accepted detection; draw compares instances by detectionConfidence
     * and uses location and color.
     */
    private static class TrackedRecognition {
        RectF location;
        float detectionConfidence;
        int color;
        String title;

        public RectF getLocation() {
            return location;
        }

        public void setLocation(RectF location) {
            this.location = location;
        }

        public float getDetectionConfidence() {
            return detectionConfidence;
        }

        public void setDetectionConfidence(float detectionConfidence) {
            this.detectionConfidence = detectionConfidence;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
}

}
