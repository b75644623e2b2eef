// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.dialog;

import android.content.Context;
import android.widget.Toast;

/** One toast at a time: a new one replaces the one showing. */
public class ToastHelper {
    private static Toast toast;

    public static void showNormalToast(Context context, String msg) {
        show(Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT));
    }

    public static void showNormalToast(Context context, int resId) {
        show(Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT));
    }

    public static void showWhiteTextToast(Context context, int resId) {
        show(Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT));
    }

    public static void dismissToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(Toast next) {
        dismissToast();
        toast = next;
        toast.show();
    }
}
