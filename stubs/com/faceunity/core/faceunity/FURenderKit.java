// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;

/** The render kit: holds the beauty effect the renderer applies. */
public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private final FUAIController aiController = new FUAIController();
    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public synchronized FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public synchronized void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public FUAIController getFUAIController() {
        return aiController;
    }

    /** Drops the effects; the next render surface binds them again. */
    public synchronized void release() {
        faceBeauty = null;
    }
}
