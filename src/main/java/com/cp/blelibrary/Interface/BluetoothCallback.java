package com.cp.blelibrary.Interface;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * GATT connection events, delivered by BleGattCallbacks to whoever BleManger.setBluetoothCallback
 * installed (BleHelper, PrintManage).
 */
public interface BluetoothCallback {
    void onConnect();

    /** A connection attempt failed before it was ever established. */
    void onError();

    /** An established connection was lost or closed. */
    void disConnect();

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onBleNotifyData(BluetoothGatt gatt, byte[] data);

    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
}
