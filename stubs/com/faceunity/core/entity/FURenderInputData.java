// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

/** One camera frame on its way into the renderer. */
public class FURenderInputData {
    private final int width;
    private final int height;
    private FUImageBuffer imageBuffer;
    private final FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FUImageBuffer getImageBuffer() {
        return imageBuffer;
    }

    public void setImageBuffer(FUImageBuffer imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public FURenderConfig getRenderConfig() {
        return renderConfig;
    }

    public static class FUImageBuffer {
        public final FUInputBufferEnum inputBufferType;
        public final byte[] buffer;

        public FUImageBuffer(FUInputBufferEnum inputBufferType, byte[] buffer) {
            this.inputBufferType = inputBufferType;
            this.buffer = buffer;
        }
    }

    public static class FURenderConfig {
        private CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
        private FUTransformMatrixEnum inputTextureMatrix = FUTransformMatrixEnum.CCROT0;
        private FUTransformMatrixEnum inputBufferMatrix = FUTransformMatrixEnum.CCROT0;

        public CameraFacingEnum getCameraFacing() {
            return cameraFacing;
        }

        public void setCameraFacing(CameraFacingEnum cameraFacing) {
            this.cameraFacing = cameraFacing;
        }

        public FUTransformMatrixEnum getInputTextureMatrix() {
            return inputTextureMatrix;
        }

        public void setInputTextureMatrix(FUTransformMatrixEnum inputTextureMatrix) {
            this.inputTextureMatrix = inputTextureMatrix;
        }

        public FUTransformMatrixEnum getInputBufferMatrix() {
            return inputBufferMatrix;
        }

        public void setInputBufferMatrix(FUTransformMatrixEnum inputBufferMatrix) {
            this.inputBufferMatrix = inputBufferMatrix;
        }
    }
}
