package camera.cn.cp.ui.utils;

import android.os.Build;

/**
 * The phone's model, which the server stores as the bound device.
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
