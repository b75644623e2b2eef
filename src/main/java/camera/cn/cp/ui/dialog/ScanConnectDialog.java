package camera.cn.cp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import camera.cn.cp.R;
import camera.cn.cp.databinding.ActivityScanConnectBinding;
import camera.cn.cp.entity.BleManageControl;
import camera.cn.cp.ui.activity.Teaching_SettingActivity;
import camera.cn.cp.utils.PreferencesUtil;

import com.cp.blelibrary.ble.BleControl;
import com.cp.blelibrary.ble.BleHelper;
import com.cp.blelibrary.ble.BleManger;
import com.cp.blelibrary.dialog.Utils;

/**
 * Full-screen "connect the gimbal" dialog (activity_scan_connect). Once the privacy policy is
 * accepted (pref "first") it starts BLE through BleManageControl.BleInit, scans for the gimbal and
 * connects the first one found, then closes itself. start_scan scans again; Back cancels and tells
 * the onCancelListener.
 */
public class ScanConnectDialog extends Dialog {
    private final Activity mActivity;
    private ActivityScanConnectBinding binding;
    private onCancelListener mOnCancelListener;
    private boolean mStarted;

    /**
     * context must be an Activity (BleManageControl posts its connect toast to it).
     */
    public ScanConnectDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
    }

    public interface onCancelListener {
        void onCancel();
    }

    public void setOnCancelListener(onCancelListener listener) {
        mOnCancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        binding.version.setText(Utils.getVersionName(getContext()));
        binding.infoOperateD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Teaching_SettingActivity.launchActivity(mActivity, Teaching_SettingActivity.class);
            }
        });
        binding.startScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScanSuccesListener();
            }
        });
        super.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStarted = true;
        // Bluetooth is not touched before the user has accepted the privacy policy; MainActivity2
        // calls setScanSuccesListener right after the acceptance.
        if (PreferencesUtil.getBoolean("first", false)) {
            setScanSuccesListener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStarted = false;
        // Closed by a connection or by the user: a later link loss shows the disconnect notice
        // instead of reconnecting on its own.
        BleManageControl.getBleControl().setAutoConnect(false);
        if (!BleManageControl.getBleControl().isConnected()) {
            BleHelper.StopScanBle();
        }
        binding.bleScanAm.clearAnimation();
    }

    /**
     * Starts BLE if needed, follows the scan and connection, and scans while the dialog shows.
     */
    public void setScanSuccesListener() {
        BleManageControl.getBleInstance().BleInit(mActivity);
        BleManageControl.getBleControl().setScanSuccess(new BleControl.ScanSuccesListener() {
            @Override
            public void RealTime_ScanResult(ScanResult result) {
                BleManageControl.getBleInstance().RealTime_ScanResult(result);
            }

            @Override
            public void ScanSuccess(final ScanResult result) {
                BleManageControl.getBleInstance().ScanSuccess(result);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null) {
                            binding.scanMsg.setText(getContext().getString(R.string.connecting_device,
                                    String.valueOf(result.getDevice().getName())));
                        }
                    }
                });
            }

            @Override
            public void ConnectSuccess(BluetoothGatt gatt, int status) {
                BleManageControl.getBleInstance().ConnectSuccess(gatt, status);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
        });
        if (!mStarted || BleManageControl.getBleControl().isConnected()) {
            return;
        }
        binding.scanMsg.setText(R.string.scanning_device);
        startAnimation();
        BleManageControl.getBleControl().setAutoConnect(true);
        // SettingActivity.onDestroy takes BleHelper's scan listener away; scanning needs it back.
        BleManger.setBleScanRealCallback(BleHelper.mBleScanRealCallback);
        BleHelper.StopScanBle();
        BleHelper.StartScanBleReal();
    }

    private void startAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        binding.bleScanAm.startAnimation(animation);
    }
}
