package camera.cn.cp.ui.utils;

/**
 * Strings from the app's resources, under the name CodeTip calls; Utils.getString does the work.
 */
public class StringUtils {

    public static String getString(int resId) {
        return Utils.getString(resId);
    }
}
