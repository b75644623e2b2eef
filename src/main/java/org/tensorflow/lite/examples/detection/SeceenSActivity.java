/*
 * Provides the screen that starts screen capture and asks for runtime permissions. onCreate builds
 * one RecordServiceUtils, prepares it, and requests permissions. Each button press starts
 * RecordService3, fetches the projection manager and opens the system consent screen. The consent
 * result comes back through onActivityResult and reaches RecordServiceUtils only when it was
 * granted.
 */
package org.tensorflow.lite.examples.detection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import camera.cn.cp.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public  class SeceenSActivity extends AppCompatActivity {
   private RecordServiceUtils serviceUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seceen_sactivity);
        Button startSecord = findViewById(R.id.startSecord);
        serviceUtils=new RecordServiceUtils();
        // Runs before checkPermission, so the detector is set up before any permission prompt has
        // been answered.
        serviceUtils.initMediaCodec(SeceenSActivity.this);
        startSecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service is started before the consent screen opens, and again on every
                // press.
                startService(new Intent(getApplication(), RecordService3.class));
                // Must come before StartScreenCapture, which throws if the projection manager is
                // still null.
                serviceUtils.InitMPManager(SeceenSActivity.this);
                serviceUtils.StartScreenCapture(SeceenSActivity.this);
            }
        });
        checkPermission(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("ScreenRecord","requestCode:"+requestCode+"---resultCode:"+resultCode);
      // Only a granted result with REQUEST_CODE_A is forwarded. A cancelled request never reaches
      // RecordServiceUtils, so no toast is shown.
      if(requestCode == RecordServiceUtils.REQUEST_CODE_A && resultCode == RESULT_OK){
            serviceUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
    public static void checkPermission(Activity mActivity) {
        // If any one check fails, the whole list below is requested again, including permissions
        // that were already granted.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_PRIVILEGED) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_PRIVILEGED) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request list also contains SYSTEM_ALERT_WINDOW, which the check above does not
            // test. Request code 1008 identifies this batch in the permission result callback.
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH_PRIVILEGED,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.RECORD_AUDIO,
            }, 1008);
        }
    }

}
