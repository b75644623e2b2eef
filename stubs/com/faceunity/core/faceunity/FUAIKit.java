// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.faceunity;

import android.util.Log;

import com.faceunity.core.enumeration.FUAITypeEnum;

/**
 * The AI kit: face and hand processors. The processors need a registered licence (FURenderManager)
 * and the SDK's engine, which does not ship here; without them no processor loads, and every query
 * answers as the SDK does when nothing is tracked: no face, no hand, no gesture.
 */
public class FUAIKit {
    private static final String TAG = "FUAIKit";
    private static final FUAIKit INSTANCE = new FUAIKit();

    private int maxFaces = 4;
    private int landmarkQuality;
    private boolean detectSmallFace;

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    public synchronized void loadAIProcessor(String bundlePath, FUAITypeEnum type) {
        if (!FURenderManager.isRegistered()) {
            Log.e(TAG, "loadAIProcessor " + type + " refused: no licence registered (" + bundlePath + ")");
            return;
        }
        Log.e(TAG, "loadAIProcessor " + type + ": no AI engine in this build (" + bundlePath + ")");
    }

    /** Nothing was loaded, so there is nothing to release. */
    public synchronized void releaseAIProcessor(FUAITypeEnum type) {
    }

    public synchronized void faceProcessorSetFaceLandmarkQuality(int quality) {
        landmarkQuality = quality;
    }

    public synchronized void fuFaceProcessorSetDetectSmallFace(boolean enable) {
        detectSmallFace = enable;
    }

    public synchronized void faceProcessorSetMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    /** Number of faces tracked in the last frame. */
    public synchronized int isTracking() {
        return 0;
    }

    /** Fills {@code result} with the face's value named {@code name}; untouched when no face i. */
    public synchronized void getFaceInfo(int faceId, String name, float[] result) {
    }

    public synchronized float getFaceProcessorGetConfidenceScore(int faceId) {
        return 0f;
    }

    /** Number of hands tracked in the last frame. */
    public synchronized int handProcessorGetNumResults() {
        return 0;
    }

    /** Gesture code of hand {@code index}; 0 when there is no such hand. */
    public synchronized float handDetectorGetResultGestureType(int index) {
        return 0f;
    }
}
