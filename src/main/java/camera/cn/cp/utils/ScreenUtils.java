package camera.cn.cp.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window helpers for the home screens.
 */
public class ScreenUtils {

    /** Hides the status bar. */
    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
