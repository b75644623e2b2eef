// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.media.photo;

import android.graphics.Bitmap;

import com.faceunity.core.utils.GlUtil;

/** Reads one rendered frame (a texture) back as a Bitmap for the listener. */
public class PhotoRecordHelper {
    private final OnPhotoRecordingListener listener;

    public PhotoRecordHelper(OnPhotoRecordingListener listener) {
        this.listener = listener;
    }

    public void sendRecordingData(int texId, float[] texMatrix, float[] mvpMatrix, int width, int height) {
        Bitmap bitmap = GlUtil.readTexture(texId);
        if (bitmap != null) {
            listener.onRecordSuccess(bitmap);
        }
    }
}
