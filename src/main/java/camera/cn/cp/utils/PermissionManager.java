package camera.cn.cp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks a permission and asks for it when it is missing; true when it is already granted.
 */
public class PermissionManager {

    public static boolean checkStorage(Activity activity, int requestCode) {
        // From Android 10 the app's saves go through MediaStore and need no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
    }

    public static boolean checkCamera(Activity activity, int requestCode) {
        return check(activity, Manifest.permission.CAMERA, requestCode);
    }

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
