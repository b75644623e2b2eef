package camera.cn.cp.utils;

import android.content.Context;

/**
 * Long toasts for the app's screens; com.cp.blelibrary.ToastUtils shows them.
 */
public class ToastUtils {

    public static void longToast(Context context, String msg) {
        com.cp.blelibrary.ToastUtils.longToast(context, msg);
    }

    public static void longToast(Context context, int resId) {
        longToast(context, context.getString(resId));
    }
}
