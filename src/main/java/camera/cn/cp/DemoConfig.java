package camera.cn.cp;

import android.os.Build;

import java.io.File;

/**
 * FaceUnity settings of the camera screens: the AI model bundles (assets) and the device tier,
 * worked out once from the phone's processor count.
 */
public class DemoConfig {
    /** Device tier: 0 low, 1 mid, 2 high. Above 1 turns on small-face detection. */
    public static int DEVICE_LEVEL = deviceLevel(Runtime.getRuntime().availableProcessors());
    public static String DEVICE_NAME = Build.MODEL == null ? "" : Build.MODEL;

    public static String BUNDLE_AI_FACE = "model" + File.separator + "ai_face_processor.bundle";
    public static String BUNDLE_AI_HAND = "model" + File.separator + "ai_hand_processor.bundle";
    public static String BUNDLE_FACE_BEAUTIFICATION = "graphics" + File.separator + "face_beautification.bundle";

    static int deviceLevel(int processors) {
        if (processors >= 8) {
            return 2;
        }
        return processors >= 4 ? 1 : 0;
    }
}
