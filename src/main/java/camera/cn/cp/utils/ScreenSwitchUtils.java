/*
 * Tracks how the device is tilted using an OrientationEventListener and rounds the angle to the
 * nearest quarter turn. The result goes into a static field that getOrientation reads from
 * anywhere. An instance receives updates only between start() and stop(), and all instances write
 * the same value.
 */
package camera.cn.cp.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held (from its accelerometer), whatever the screen's rotation is.
 */
public class ScreenSwitchUtils {

    /** 0, 90, 180 or 270 degrees. */
    private static int orientation;
    private final OrientationEventListener listener;

    private ScreenSwitchUtils(Activity activity) {
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) {
                    // Rounds to the nearest multiple of 90 and wraps 360 back to 0. For example,
                    // 44 gives 0, 46 gives 90, and 316 gives (361/90)%4 = 0.
                    orientation = ((degrees + 45) / 90 % 4) * 90;
                }
            }
        };
    }

    public static ScreenSwitchUtils newInstance(Activity activity) {
        return new ScreenSwitchUtils(activity);
    }

    public void start() {
        listener.enable();
    }

    public void stop() {
        listener.disable();
    }

    public static int getOrientation() {
        return orientation;
    }
}
