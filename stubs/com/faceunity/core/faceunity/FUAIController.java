// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUInputBufferEnum;

/** Off-screen tracking on image buffers; answers from the AI kit (see FUAIKit). */
public class FUAIController {
    private final FUAIKit aiKit = FUAIKit.getInstance();

    public void faceProcessorSetMaxFaces(int maxFaces) {
        aiKit.faceProcessorSetMaxFaces(maxFaces);
    }

    public void fuFaceProcessorSetDetectSmallFace(boolean enable) {
        aiKit.fuFaceProcessorSetDetectSmallFace(enable);
    }

    /** Tracks the faces of one image; with no AI processor loaded nothing is found. */
    public void trackFace(byte[] buffer, FUInputBufferEnum format, int width, int height, int rotation) {
    }

    public int isTracking() {
        return aiKit.isTracking();
    }

    public void getFaceInfo(int faceId, String name, float[] result) {
        aiKit.getFaceInfo(faceId, name, result);
    }
}
