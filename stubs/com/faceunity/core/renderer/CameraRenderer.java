// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.renderer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;

import com.faceunity.core.camera.FUCamera;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.listener.OnGlRendererListener;
import com.faceunity.core.utils.GlUtil;

/**
 * Camera preview renderer. The camera shows its preview on the GLSurfaceView's surface; each
 * preview frame goes to the listener (onRenderBefore, onRenderAfter with the frame as the output
 * texture, turned upright, then onDrawFrameAfter). No effects are drawn: with no licence the SDK
 * renders the camera image as it is.
 */
public class CameraRenderer {
    private final GLSurfaceView glSurfaceView;
    private final OnGlRendererListener listener;
    private final FUCamera fuCamera;
    private boolean isFURenderSwitch = true;
    private boolean surfaceCreated;
    private int texId;

    public CameraRenderer(GLSurfaceView glSurfaceView, FUCameraConfig cameraConfig, OnGlRendererListener listener) {
        this.glSurfaceView = glSurfaceView;
        this.listener = listener;
        this.fuCamera = new FUCamera(cameraConfig, this::onPreviewFrame);
    }

    public FUCamera getFUCamera() {
        return fuCamera;
    }

    public void onResume() {
        if (!surfaceCreated) {
            surfaceCreated = true;
            listener.onSurfaceCreated();
            listener.onSurfaceChanged(glSurfaceView.getWidth(), glSurfaceView.getHeight());
        }
        // The camera draws its preview straight onto the view's surface holder, and no GL renderer
        // is set on the GLSurfaceView, unlike the SDK renderer, which draws each frame with OpenGL
        // on the view's GL thread.
        fuCamera.openCamera(glSurfaceView.getHolder());
    }

    public void onPause() {
        fuCamera.closeCamera();
        if (surfaceCreated) {
            surfaceCreated = false;
            listener.onSurfaceDestroy();
        }
    }

    public void onDestroy() {
        onPause();
        if (texId != 0) {
            GlUtil.deleteTexture(texId);
            texId = 0;
        }
    }

    public void switchCamera() {
        fuCamera.switchCamera();
    }

    /** Off: frames are passed on without the beauty effects. */
    public void setFURenderSwitch(boolean isFURenderSwitch) {
        // The flag is only stored: onPreviewFrame hands on the same unprocessed frame whether it
        // is on or off.
        this.isFURenderSwitch = isFURenderSwitch;
    }

    public boolean getFURenderSwitch() {
        return isFURenderSwitch;
    }

    private void onPreviewFrame(byte[] nv21, int width, int height, int sensorOrientation, CameraFacingEnum facing) {
        if (!surfaceCreated) {
            return;
        }
        FURenderInputData inputData = new FURenderInputData(width, height);
        inputData.setImageBuffer(new FURenderInputData.FUImageBuffer(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER, nv21));
        inputData.getRenderConfig().setCameraFacing(facing);
        // Changes the listener makes to inputData never reach the output here, because the frame
        // below is built from nv21 directly.
        listener.onRenderBefore(inputData);

        Bitmap frame = upright(nv21ToBitmap(nv21, width, height), sensorOrientation, facing);
        if (texId == 0) {
            texId = GlUtil.createTexture(frame);
        } else {
            GlUtil.updateTexture(texId, frame);
        }
        FURenderOutputData outputData = new FURenderOutputData(
                new FURenderOutputData.FUTexture(texId, frame.getWidth(), frame.getHeight()));
        listener.onRenderAfter(outputData, new FURenderFrameData(GlUtil.IDENTITY_MATRIX.clone()));
        listener.onDrawFrameAfter();
    }

    private static Bitmap upright(Bitmap frame, int sensorOrientation, CameraFacingEnum facing) {
        if (sensorOrientation == 0 && facing == CameraFacingEnum.CAMERA_BACK) {
            return frame;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(sensorOrientation);
        if (facing == CameraFacingEnum.CAMERA_FRONT) {
            matrix.postScale(-1, 1);
        }
        Bitmap rotated = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, false);
        if (rotated != frame) {
            frame.recycle();
        }
        return rotated;
    }

    /** NV21 (Y plane, then interleaved V/U at half resolution) to ARGB. */
    static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (0xff & nv21[j * width + i]) - 16);
                if ((i & 1) == 0) {
                    v = (0xff & nv21[uvp++]) - 128;
                    u = (0xff & nv21[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 262143);
    }
}
