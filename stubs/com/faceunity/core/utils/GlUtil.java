// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.utils;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * The stand-in renders no OpenGL: its "textures" are the frame bitmaps the renderer keeps here
 * under an id, which the photo and video helpers read back.
 */
public class GlUtil {
    public static final float[] IDENTITY_MATRIX = {
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1};

    private static final SparseArray<Bitmap> TEXTURES = new SparseArray<>();
    private static int nextId = 1;

    public static synchronized int createTexture(Bitmap bitmap) {
        int id = nextId++;
        TEXTURES.put(id, bitmap);
        return id;
    }

    public static synchronized void updateTexture(int texId, Bitmap bitmap) {
        Bitmap old = TEXTURES.get(texId);
        TEXTURES.put(texId, bitmap);
        if (old != null && old != bitmap) {
            old.recycle();
        }
    }

    public static synchronized Bitmap readTexture(int texId) {
        Bitmap bitmap = TEXTURES.get(texId);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public static synchronized void deleteTexture(int texId) {
        Bitmap old = TEXTURES.get(texId);
        TEXTURES.remove(texId);
        if (old != null) {
            old.recycle();
        }
    }
}
