// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.media.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;

import com.faceunity.core.utils.GlUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records the rendered frames into a file in the app's cache. There is no video encoder in this
 * stand-in: the file holds the frames one after the other as JPEG images (a motion-JPEG stream).
 */
public class VideoRecordHelper {
    private static final String TAG = "VideoRecordHelper";
    private final Context context;
    private final OnVideoRecordingListener listener;
    private File file;
    private OutputStream out;
    private long startTime;

    public VideoRecordHelper(Context context, OnVideoRecordingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startRecording(GLSurfaceView surfaceView, int width, int height) {
        synchronized (this) {
            if (out != null) {
                return;
            }
            file = new File(context.getCacheDir(), "fu_record_" + System.currentTimeMillis() + ".mp4");
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));
            } catch (IOException e) {
                Log.e(TAG, "startRecording", e);
                return;
            }
            startTime = -1;
        }
        listener.onPrepared();
    }

    public void frameAvailableSoon(int texId, float[] texMatrix, float[] mvpMatrix) {
        long time;
        synchronized (this) {
            if (out == null) {
                return;
            }
            Bitmap frame = GlUtil.readTexture(texId);
            if (frame == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            if (startTime < 0) {
                startTime = now;
            }
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            frame.recycle();
            time = now - startTime;
        }
        listener.onProcess(time);
    }

    public void stopRecording() {
        File done;
        synchronized (this) {
            if (out == null) {
                return;
            }
            try {
                out.close();
            } catch (IOException e) {
                Log.e(TAG, "stopRecording", e);
            }
            out = null;
            done = file;
        }
        listener.onFinish(done);
    }
}
