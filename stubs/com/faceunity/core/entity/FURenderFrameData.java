// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.entity;

public class FURenderFrameData {
    private final float[] texMatrix;

    public FURenderFrameData(float[] texMatrix) {
        this.texMatrix = texMatrix;
    }

    public float[] getTexMatrix() {
        return texMatrix;
    }
}
