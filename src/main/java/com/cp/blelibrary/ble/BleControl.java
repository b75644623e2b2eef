/*
 * Wraps BleHelper's static setup and command calls in a lazily built singleton, and relays
 * BleHelper's scan and connect events to at most one ScanSuccesListener and one IsConnectListener.
 * The relays are registered with BleHelper once, in the private constructor, so getBleControl must
 * have run before those events can reach any listener here. Scan results and ConnectSuccess are
 * passed on the thread BleHelper calls from, and either listener field may be swapped or cleared
 * at any time.
 */
package com.cp.blelibrary.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.cp.blelibrary.SendCommand;
import com.cp.blelibrary.TaskExecutor;

/**
 * Instance face of the BLE session that BleHelper keeps in its statics: one connection and one
 * connected flag, so isConnected() here and BleHelper.isConnected() always agree. Connection
 * changes reach the IsConnectListener on the UI thread.
 */
public class BleControl {
    private static BleControl mBleControl;
    private ScanSuccesListener mScanSuccesListener;
    private IsConnectListener mIsConnectListener;

    public static BleControl getBleControl() {
        synchronized (BleControl.class) {
            // The check and the creation sit under the class lock, so two threads calling at once
            // cannot build two instances and register the BleHelper relays twice.
            if (mBleControl == null) {
                mBleControl = new BleControl();
            }
        }
        return mBleControl;
    }

    private BleControl() {
        BleHelper.setOnScanListener(new BleHelper.OnScanListener() {
            @Override
            public void RealTime_ScanResult(ScanResult result) {
                // Each relay copies the field into a local first, so a listener cleared between
                // the null check and the call cannot cause a NullPointerException.
                ScanSuccesListener listener = mScanSuccesListener;
                if (listener != null) {
                    listener.RealTime_ScanResult(result);
                }
            }

            @Override
            public void ScanSuccess(ScanResult result) {
                ScanSuccesListener listener = mScanSuccesListener;
                if (listener != null) {
                    listener.ScanSuccess(result);
                }
            }
        });
        BleHelper.setBleConnect(new BleHelper.BleConnect() {
            @Override
            public void ConnectSuccess(BluetoothGatt gatt, int status) {
                ScanSuccesListener listener = mScanSuccesListener;
                if (listener != null) {
                    listener.ConnectSuccess(gatt, status);
                }
            }

            @Override
            public void isConnect(final boolean isconnect) {
                TaskExecutor.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the posted task runs, not when the event
                        // arrives, so an event queued before setIsConnect(null) is dropped.
                        IsConnectListener listener = mIsConnectListener;
                        if (listener != null) {
                            listener.isConnect(isconnect);
                        }
                    }
                });
            }
        });
    }

    public void setUUID(String serviceId, String characteristicId, String notifyId) {
        BleHelper.setUUID(serviceId, characteristicId, notifyId);
    }

    public void Init(Context context) {
        BleHelper.Init(context);
    }

    public void setAutoConnect(boolean isAutoConnect) {
        BleHelper.setAutoConnect(isAutoConnect);
    }

    public void setOnNotifyListener(OnNotifyListener listener) {
        BleHelper.setOnNotifyListener(listener);
    }

    public void setScanSuccess(ScanSuccesListener listener) {
        // Replaces any earlier listener; only one receives scan and ConnectSuccess events.
        mScanSuccesListener = listener;
    }

    /**
     * null removes the listener.
     */
    public void setIsConnect(IsConnectListener listener) {
        mIsConnectListener = listener;
    }

    public boolean SendCommand(byte[] data) {
        return SendCommand.SendCommand(data);
    }

    public boolean isConnected() {
        return BleHelper.isConnected();
    }

    public void disConnect() {
        BleHelper.disConnect();
    }

    public void close() {
        BleHelper.close();
    }

    public interface OnNotifyListener extends BleHelper.OnNotifyListener {
    }

    public interface ScanSuccesListener {
        void RealTime_ScanResult(ScanResult result);

        void ScanSuccess(ScanResult result);

        void ConnectSuccess(BluetoothGatt gatt, int status);
    }

    public interface IsConnectListener {
        void isConnect(boolean isConnect);
    }
}
