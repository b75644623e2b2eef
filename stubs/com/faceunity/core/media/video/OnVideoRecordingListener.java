// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.media.video;

import java.io.File;

public interface OnVideoRecordingListener {
    void onPrepared();

    /** @param time milliseconds recorded so far */
    void onProcess(Long time);

    void onFinish(File file);
}
