// Stand-in for FaceUnity's Nama SDK (com.faceunity.core), which no registry serves: a plain
// replacement with only the members the app calls.
package com.faceunity.core.faceunity;

import android.content.Context;

import com.faceunity.core.callback.OperateCallback;

/**
 * Licence registration. This stand-in holds no key check of its own and so accepts no licence:
 * every authpack is refused, the SDK stays unregistered, and the AI processors do not load.
 */
public class FURenderManager {
    /** The SDK's "authentication failed" code. */
    public static final int OPERATE_FAILED_AUTH = 10002;

    private static volatile boolean registered = false;

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        registered = false;
        if (callback != null) {
            callback.onFail(OPERATE_FAILED_AUTH, "licence refused");
        }
    }

    public static boolean isRegistered() {
        return registered;
    }
}
