/*
 * Tracks one link's state per instance, while the connected gatt and the two raw data listeners
 * are static, shared by every instance and by requestMtu. A successful connect stores the gatt,
 * resets the MTU and starts service discovery; a disconnect or any failing status closes that gatt
 * and drops it from BleManger. Notifications go first to the static receive listener with the
 * characteristic, then to the BluetoothCallback as bytes; write results go only to the static
 * write listener.
 */
package com.cp.blelibrary.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.cp.blelibrary.Interface.BluetoothCallback;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.SendCommand;

/**
 * The one GATT callback BleManger hands to every connectGatt. It discovers the services once
 * connected, points SendCommand at the write and notify characteristics, passes notifications and
 * connection changes on to the BluetoothCallback, and records the negotiated MTU in BleManger
 * (mtuSize, mtuChange) for the OTA upload.
 */
public class BleGattCallbacks extends BluetoothGattCallback {
    private static final String TAG = "BleGattCallbacks";
    private static BluetoothGatt mBluetoothGatt;
    private static OnRecvDataListerner mOnRecvDataListerner;
    private static OnWriteDataListener mOnWriteDataListener;
    private BluetoothCallback mBluetoothCallback;
    /**
     * Starts disconnected, so a first attempt that fails is reported as onError rather than
     * disConnect.
     */
    private int mState = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * 23 is the default BLE ATT MTU, used until onMtuChanged reports a larger one.
     */
    private int mMtu = 23;

    public interface OnRecvDataListerner {
        void OnCharacteristicRecv(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    public interface OnWriteDataListener {
        void OnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    }

    public static void setOnRecvDataListener(OnRecvDataListerner listener) {
        mOnRecvDataListerner = listener;
    }

    public static void setOnWriteDataListener(OnWriteDataListener listener) {
        mOnWriteDataListener = listener;
    }

    /**
     * Asks the connected device for a larger MTU; the answer arrives in onMtuChanged.
     */
    public static boolean requestMtu(int mtu) {
        // False when no link has come up yet, or when the stack refuses the request.
        return mBluetoothGatt != null && mBluetoothGatt.requestMtu(mtu);
    }

    public void setBluetoothCallback(BluetoothCallback bluetoothCallback) {
        mBluetoothCallback = bluetoothCallback;
    }

    public int getState() {
        return mState;
    }

    public int getMtu() {
        return mMtu;
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public void disConnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Logger.i(TAG, "onConnectionStateChange status:" + status + " newState:" + newState);
        int oldState = mState;
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            mState = newState;
            mBluetoothGatt = gatt;
            // A new link starts from the default MTU again; the size agreed on an earlier link
            // does not carry over into mMtu.
            mMtu = 23;
            if (mBluetoothCallback != null) {
                // The listener hears of the link before discovery is even requested; the
                // characteristics are only ready once onServicesDiscovered arrives.
                mBluetoothCallback.onConnect();
            }
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // Also taken when newState is CONNECTED but status is a failure. Example: a failing
            // status with newState DISCONNECTED while mState is DISCONNECTED closes the gatt and
            // calls onError; GATT_SUCCESS with newState DISCONNECTED on the current connected gatt
            // calls disConnect.
            gatt.close();
            BleManger.removeGatt(gatt);
            if (oldState == BluetoothProfile.STATE_CONNECTED && gatt != mBluetoothGatt) {
                // An older link closing after a newer one came up.
                return;
            }
            mState = BluetoothProfile.STATE_DISCONNECTED;
            if (mBluetoothCallback != null) {
                // A link that was up is reported as lost; a connection that never came up as an error.
                if (oldState == BluetoothProfile.STATE_CONNECTED) {
                    mBluetoothCallback.disConnect();
                } else {
                    mBluetoothCallback.onError();
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery is only logged: neither SendCommand nor the callback hears anything
        // for this link.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger.i(TAG, "onServicesDiscovered failed:" + status);
            return;
        }
        // SendCommand is set up before the callback runs, so a callback that sends at once finds
        // the characteristics in place.
        SendCommand.onServicesDiscovered(gatt, status);
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onServicesDiscovered(gatt, status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (mOnRecvDataListerner != null) {
            mOnRecvDataListerner.OnCharacteristicRecv(gatt, characteristic);
        }
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onBleNotifyData(gatt, characteristic.getValue());
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (mOnWriteDataListener != null) {
            mOnWriteDataListener.OnCharacteristicWrite(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (mBluetoothCallback != null) {
            mBluetoothCallback.onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        Logger.i(TAG, "onMtuChanged mtu:" + mtu + " status:" + status);
        // A failed negotiation leaves both the instance MTU and BleManger's values as they were.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mMtu = mtu;
            BleManger.mtuSize = mtu;
            BleManger.mtuChange = true;
        }
    }
}
