/*
 * Builds its layout in code, then in onResume either uses the live link, reconnects to the address
 * of the gatt seen in onCreate, or reports that no device is known. Start stays disabled until a
 * connection is reported, and each reported connection re-runs OtaManger.initServices before
 * enabling it. OtaManger events only update the status text and the button; the connection
 * listener lives only between onResume and onPause.
 */
package com.example.bluetooth.le.activity;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cp.blelibrary.R;
import com.cp.blelibrary.ble.BleControl;
import com.cp.blelibrary.ble.BleHelper;
import com.cp.blelibrary.ota.OtaManger;
import com.cp.blelibrary.ota.OtaType;
import com.example.bluetooth.le.ApplicationUtils;

import java.io.File;

/**
 * Firmware update screen (Settings' hidden OTA row). It reconnects the gimbal that Settings has
 * just let go, then sends the firmware file named in the path field through OtaManger and shows
 * the progress.
 */
public class OtaActiviy extends AppCompatActivity {
    private TextView mState;
    private EditText mPath;
    private Button mStart;
    private OtaManger mOtaManger;
    private String mAddress;

    /**
     * Gives the OTA module the application context; the caller opens the screen itself.
     */
    public static void startActivity(Context context) {
        ApplicationUtils.init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        mState = new TextView(this);
        mPath = new EditText(this);
        mPath.setHint(R.string.ota_file);
        // The default file is firmware.bin in the app's external files directory; the user may
        // type another path.
        mPath.setText(new File(getExternalFilesDir(null), "firmware.bin").getAbsolutePath());
        mStart = new Button(this);
        mStart.setText(R.string.ota_start);
        mStart.setEnabled(false);
        layout.addView(mState);
        layout.addView(mPath);
        layout.addView(mStart);
        setContentView(layout);

        BluetoothGatt gatt = BleHelper.getBluetoothGatt();
        // The address is taken once, here; with no gatt at creation the screen can never reconnect
        // and shows the no-device text.
        mAddress = gatt != null ? gatt.getDevice().getAddress() : null;
        mOtaManger = OtaManger.Instance();
        mOtaManger.setOtaType(OtaType.CM3);
        mOtaManger.setOTAListerner(new OtaManger.OTAListerner() {
            @Override
            public void FailConnected() {
                mState.setText(R.string.ota_disconnected);
            }

            @Override
            public void WriteSuccess() {
                mState.setText(R.string.ota_success);
            }

            @Override
            public void WriteProgress(int precent) {
                mState.setText(getString(R.string.ota_progress, precent));
            }

            @Override
            public void StartWrit() {
                // The button stays disabled through the upload; WriteSuccess and FailConnected do
                // not re-enable it, only a later connected event through showConnected does.
                mStart.setEnabled(false);
                mState.setText(getString(R.string.ota_progress, 0));
            }
        });
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOtaManger.StartOTA(mPath.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is installed before the state check, so a connect that completes during the
        // check still reaches the screen.
        BleControl.getBleControl().setIsConnect(new BleControl.IsConnectListener() {
            @Override
            public void isConnect(boolean isConnect) {
                showConnected(isConnect);
            }
        });
        // An already live link produces no new event, so it is shown directly.
        if (BleHelper.isConnected()) {
            showConnected(true);
        } else if (mAddress != null) {
            mState.setText(R.string.ota_connecting);
            BleHelper.ConnectBle(mAddress);
        } else {
            mState.setText(R.string.ota_no_device);
        }
    }

    private void showConnected(boolean isConnect) {
        if (isConnect) {
            // Runs on every reported connection, before Start is enabled.
            mOtaManger.initServices(this);
            mState.setText(R.string.ota_connected);
        } else {
            mState.setText(R.string.ota_disconnected);
        }
        mStart.setEnabled(isConnect);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing it drops connection events while paused, including ones already posted but not
        // yet run.
        BleControl.getBleControl().setIsConnect(null);
    }
}
