package com.cp.blelibrary;

import android.content.Context;
import android.widget.Toast;

/**
 * Long toasts, shown on the main thread.
 */
public class ToastUtils {

    public static void longToast(Context context, String msg) {
        TaskExecutor.runOnUIThread(() -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show());
    }
}
