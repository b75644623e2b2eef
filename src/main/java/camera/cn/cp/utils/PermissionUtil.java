package camera.cn.cp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import camera.cn.cp.ui.dialog.PermssionTipDialog;

/**
 * The privacy consent and the camera permission, asked for with an explaining dialog on top.
 */
public class PermissionUtil {

    private static final int REQUEST_CAMERA = 10002;
    private static PermssionTipDialog tipDialog;

    /** True once the user has accepted the privacy policy (MainActivity2 stores "first"). */
    public static boolean getFirst() {
        return PreferencesUtil.getBoolean("first", false);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows why the permission is needed (msgResId) while the system asks for it. */
    public static void ShowDialog(Activity activity, int msgResId) {
        tipDialog = new PermssionTipDialog(activity);
        tipDialog.show();
        tipDialog.setTipPermissio(msgResId);
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA && tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }
}
