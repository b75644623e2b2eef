// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.enumeration.CameraFacingEnum;

import java.util.Collections;

/** The phone camera (android.hardware.Camera) as the renderer drives it: NV21 preview frames. */
public class FUCamera {
    private static final String TAG = "FUCamera";

    /** Receives each preview frame with its size and the sensor's orientation. */
    public interface OnPreviewFrameListener {
        void onPreviewFrame(byte[] nv21, int width, int height, int sensorOrientation, CameraFacingEnum facing);
    }

    private final FUCameraConfig config;
    private final OnPreviewFrameListener frameListener;
    private Camera camera;
    private SurfaceHolder holder;
    private int sensorOrientation;
    private float exposureCompensation = 0.5f;

    public FUCamera(FUCameraConfig config, OnPreviewFrameListener frameListener) {
        this.config = config;
        this.frameListener = frameListener;
    }

    public synchronized void openCamera(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            return;
        }
        int id = findCamera(config.cameraFacing);
        if (id < 0) {
            Log.e(TAG, "no camera");
            return;
        }
        try {
            camera = Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            sensorOrientation = info.orientation;
            config.cameraFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? CameraFacingEnum.CAMERA_FRONT : CameraFacingEnum.CAMERA_BACK;
            startPreview();
        } catch (RuntimeException | java.io.IOException e) {
            Log.e(TAG, "camera open failed", e);
            closeCamera();
        }
    }

    private void startPreview() throws java.io.IOException {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(config.cameraWidth, config.cameraHeight);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        applyExposure();
        camera.setPreviewDisplay(holder);
        final int width = config.cameraWidth;
        final int height = config.cameraHeight;
        final CameraFacingEnum facing = config.cameraFacing;
        camera.setPreviewCallback((data, cam) -> {
            if (data != null && data.length >= width * height * 3 / 2) {
                frameListener.onPreviewFrame(data, width, height, sensorOrientation, facing);
            }
        });
        camera.startPreview();
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void switchCamera() {
        config.cameraFacing = config.cameraFacing == CameraFacingEnum.CAMERA_FRONT
                ? CameraFacingEnum.CAMERA_BACK : CameraFacingEnum.CAMERA_FRONT;
        if (camera != null) {
            closeCamera();
            openCamera(holder);
        }
    }

    public synchronized void changeResolution(int width, int height) {
        config.cameraWidth = width;
        config.cameraHeight = height;
        if (camera != null) {
            closeCamera();
            openCamera(holder);
        }
    }

    /** @param value 0..1 over the camera's exposure compensation range */
    public synchronized void setExposureCompensation(float value) {
        exposureCompensation = value;
        if (camera != null) {
            applyExposure();
        }
    }

    public float getExposureCompensation() {
        return exposureCompensation;
    }

    private void applyExposure() {
        Camera.Parameters parameters = camera.getParameters();
        int min = parameters.getMinExposureCompensation();
        int max = parameters.getMaxExposureCompensation();
        if (max > min) {
            parameters.setExposureCompensation(Math.round(min + (max - min) * exposureCompensation));
            camera.setParameters(parameters);
        }
    }

    /** Focuses on the touched point; {@code areaSize} is the side of the focus square in view pixels. */
    public synchronized void handleFocus(int viewWidth, int viewHeight, float rawX, float rawY, int areaSize) {
        if (camera == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Focus areas run from -1000 to 1000 on both axes of the sensor.
            int x = (int) (rawX / viewWidth * 2000 - 1000);
            int y = (int) (rawY / viewHeight * 2000 - 1000);
            int half = Math.max(1, areaSize * 1000 / viewWidth);
            Rect rect = new Rect(clamp(x - half), clamp(y - half), clamp(x + half), clamp(y + half));
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            camera.setParameters(parameters);
        }
        camera.autoFocus((success, cam) -> { });
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public CameraFacingEnum getCameraFacing() {
        return config.cameraFacing;
    }

    public int getCameraWidth() {
        return config.cameraWidth;
    }

    public int getCameraHeight() {
        return config.cameraHeight;
    }

    private static int findCamera(CameraFacingEnum facing) {
        int wanted = facing == CameraFacingEnum.CAMERA_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }
}
