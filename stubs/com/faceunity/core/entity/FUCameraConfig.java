// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;

/** Camera wanted by a CameraRenderer: facing and preview size (landscape, as the sensor gives it). */
public class FUCameraConfig {
    public CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
    public int cameraWidth = 1280;
    public int cameraHeight = 720;

    public FUCameraConfig setCameraFacing(CameraFacingEnum cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public FUCameraConfig setCameraWidth(int cameraWidth) {
        this.cameraWidth = cameraWidth;
        return this;
    }

    public FUCameraConfig setCameraHeight(int cameraHeight) {
        this.cameraHeight = cameraHeight;
        return this;
    }
}
