/*
 * Finds the printer's write and notify characteristics after GATT service discovery and sends data
 * to the device. The onServicesDiscovered overloads cache the gatt and the write characteristic in
 * static fields. They enable notifications on the notify characteristic by writing its client
 * configuration descriptor. SendCommand(byte[]) then writes to that cached characteristic without
 * response. SendCommand(String, byte[]) instead looks up the service and BleManger's write
 * characteristic by UUID through BleManger's gatt and writes with response. Discovery must run
 * before the byte[] form can return true.
 */
package com.cp.blelibrary;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import com.cp.blelibrary.ble.BleManger;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SendCommand {
    private static BluetoothGatt mBluetoothGatt;
    private static BluetoothGattCharacteristic mCharacteristic;
    private static String TAG="SendCommand";
    /**
     * 服务发现后查找写入特征并打开通知
     * @param gatt
     * @param status
     */
    public static  void onServicesDiscovered(BluetoothGatt gatt, int status){
        //GATT服务器上发现新服务
        mBluetoothGatt = gatt;
        List<BluetoothGattService> gatts = mBluetoothGatt.getServices();
        Logger.i(TAG,"onConnected--:onServicesDiscovered:"+gatts.size());
        for (BluetoothGattService gatt_child:gatts) {
            UUID gatt_uuid = gatt_child.getUuid();
                // UUID.toString yields lowercase hex, so this case-sensitive string match only
                // succeeds when BleManger.mServiceid is written in lowercase; the same holds for
                // the characteristic and descriptor IDs below.
                if (gatt_uuid.toString().equals(BleManger.mServiceid)){
                    //根据UUID查找Characteristic
                    List<BluetoothGattCharacteristic> bgcs = gatt_child.getCharacteristics();
                    for (BluetoothGattCharacteristic bgc: bgcs) {
                        Logger.i(TAG,"onConnected--:onServicesDiscovered:"+bgc.getUuid().toString());
                        //大小写
                        if ( bgc.getUuid().toString().equals(BleManger.mCharacteristicid)){
                            mCharacteristic = bgc;
                            Logger.i(TAG,"onConnected--:找到端口:"+mCharacteristic.getValue());
                        }else if ( bgc.getUuid().toString().equals(BleManger.mNotifyid)){
                            List<BluetoothGattDescriptor> descriptors =  bgc.getDescriptors();
                            for (BluetoothGattDescriptor descriptor : descriptors) {
                                if (descriptors!=null){
                                    if (descriptors!=null && descriptor.getUuid().toString().equals(BleManger.descriptor)){
                                        // Notification is preferred over indication; if the
                                        // characteristic supports neither, the descriptor is still
                                        // written with its existing value.
                                        if ((bgc.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY)!= 0){
                                            Logger.i(TAG,"descriptors--0---:"+ descriptor.getUuid()+"--"+ descriptor.getValue());
                                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);//打开通知
                                        }else  if ((bgc.getProperties() & (BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                        }
                                        Logger.i(TAG,"descriptors--1---:"+ descriptor.getUuid().toString()+"--"+ descriptor.getValue());
                                        // Both steps are needed: setCharacteristicNotification
                                        // makes Android deliver incoming values locally, while the
                                        // descriptor write tells the remote device to start
                                        // sending them.
                                        mBluetoothGatt.setCharacteristicNotification(bgc,true);
                                        mBluetoothGatt.writeDescriptor(descriptor);
                                        Logger.i(TAG,"mCharacteristic--1---:"+(mCharacteristic != null ? mCharacteristic.getValue() : null));

                                    }else{
                                        Logger.i(TAG,"descriptors--2---:"+descriptor.getUuid());
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
    /**
     * 服务发现后按指定特征查找写入特征并打开通知
     * @param gatt
     * @param status
     * @param ServiceID
     * @param Characteristicid
     * @param NotifyID
     */
    public static  void onServicesDiscovered(BluetoothGatt gatt, int status,String ServiceID,String Characteristicid,String NotifyID){
        //GATT服务器上发现新服务
        mBluetoothGatt = gatt;
        List<BluetoothGattService> gatts = mBluetoothGatt.getServices();
        Logger.i(TAG,"onConnected--:onServicesDiscovered:"+gatts.size());
        Iterator<BluetoothGattService> mIterator = gatts.iterator();
        while (mIterator.hasNext()) {
            BluetoothGattService gatt_child = mIterator.next();
                //根据UUID查找Characteristic
                List<BluetoothGattCharacteristic> bgcs = gatt_child.getCharacteristics();
                for (BluetoothGattCharacteristic bgc : bgcs) {
                    Logger.i(TAG, "onConnected--:onServicesDiscovered:" + bgc.getUuid().toString());
                    //大小写
                    if (bgc.getUuid().toString().equals(Characteristicid)) {
                        mCharacteristic = bgc;
                        Logger.i(TAG, "onConnected--:找到端口");
                    } else if (bgc.getUuid().toString().equals(NotifyID)) {
                        List<BluetoothGattDescriptor> descriptors = bgc.getDescriptors();
                        // Only the client configuration descriptor of the notify characteristic is
                        // written.
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            if (descriptors != null) {
                                if (descriptor.getUuid().toString().equals(BleManger.descriptor)) {
                                    if ((bgc.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);//打开通知
                                    } else if ((bgc.getProperties() & (BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                    }
                                    Logger.i(TAG, "descriptors--1---:" + descriptor);
                                    mBluetoothGatt.setCharacteristicNotification(bgc, true);
                                    mBluetoothGatt.writeDescriptor(descriptor);
                                } else {
                                    Logger.i(TAG, "descriptors--2---:" + descriptor);
                                }
                            }
                        }
                    }
                }
        }
    }
    /**
     * 发送命令
     * @param data
     * @return
     */
    public static boolean SendCommand(byte[] data){
        // Both fields are set only by onServicesDiscovered; before that, the method returns false
        // without writing.
        if (mCharacteristic!= null&& mBluetoothGatt!= null) {
            // A write without response returns as soon as the value is queued, which favours
            // throughput for large image frames.
            mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);    //无响应写入
            mCharacteristic.setValue(data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Asks for the high-priority connection interval before each write; the call
                // exists only from API 21.
                mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            }
            boolean isWritten = mBluetoothGatt.writeCharacteristic(mCharacteristic);
            Logger.i(TAG, "SendCommanddata-----:"+mBluetoothGatt.getDevice().getAddress()+"---"+isWritten);
            return isWritten;
        }
        return  false;
    }
    /**
     * The service comes from the caller, but the characteristic is always
     * BleManger.mCharacteristicid, and passing true selects a write with response. A malformed
     * UUID string makes UUID.fromString throw IllegalArgumentException.
     */
    public static boolean SendCommand(String serviceid,byte[] data){
        return write(UUID.fromString(serviceid), UUID.fromString(BleManger.mCharacteristicid), data, true);
    }
    private static boolean write(UUID serviceUUID, UUID charUUID, byte[] data, boolean isSetCharacteristicNotification){
        // Works only while BleManger reports a connected state, and looks the service up on
        // BleManger's own gatt rather than the cached one.
        if (BleManger.getState() == BluetoothProfile.STATE_CONNECTED) {
            BluetoothGattService service = BleManger.getBluetoothGatt().getService(serviceUUID);
            if (service == null) {

                Log.e(TAG, "没有找到服务 uuid: " + serviceUUID.toString());
                return false;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if (characteristic == null) {
                Log.e(TAG,"没有找到特征值 uuid: " + charUUID.toString());

                return false;
            }
            // The value and write type are both stored on the characteristic object, so setting
            // them in either order before writeCharacteristic has the same effect.
            characteristic.setValue(data);

            if (isSetCharacteristicNotification) {
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

            } else {
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

            }
            boolean isWritten = BleManger.getBluetoothGatt().writeCharacteristic(characteristic);
            Logger.i(TAG, "SendCommand-----:"+mBluetoothGatt.getDevice().getAddress()+"---"+isWritten);
            return isWritten;
        }
        Log.e(TAG, "设备没有连接");
        return false;
    }
}
