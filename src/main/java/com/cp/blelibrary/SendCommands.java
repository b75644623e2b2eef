/*
 * Same discovery and write path as SendCommand, but with its own static gatt and
 * write-characteristic cache. The caller supplies the service, write and notify UUIDs. Discovery
 * matches the service by parsed UUID, then caches the write characteristic and enables
 * notifications on the notify one. SendCommand(byte[]) writes the cached characteristic without
 * response. SendCommand(String, String, byte[]) looks up any service and characteristic on the
 * cached gatt and writes with response. Discovery must run first for either send to work.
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

import java.util.List;
import java.util.UUID;

public class SendCommands {
    private static BluetoothGatt mBluetoothGatt;
    private static BluetoothGattCharacteristic mCharacteristic;
    private static String TAG="SendCommand";

    public static  void onServicesDiscovered(BluetoothGatt gatt, int status,String ServiceID,String Characteristicid,String NotifyID){
        //GATT服务器上发现新服务
        mBluetoothGatt = gatt;
        List<BluetoothGattService> gatts = mBluetoothGatt.getServices();
        Logger.i(TAG,"onConnected--:onServicesDiscovered:"+gatts.size());
        for (BluetoothGattService gatt_child:gatts) {
            UUID gatt_uuid = gatt_child.getUuid();
            Logger.i(TAG,"onConnected--:gatts.getUuid():"+gatt_uuid);
            // Comparing parsed UUID objects accepts ServiceID in either letter case, unlike the
            // string matches on characteristics below. It is parsed for each service, so a
            // malformed ID throws on the first service, and an empty service list never parses it.
            UUID gatt_uuid_input = UUID.fromString(ServiceID);
            if (gatt_uuid_input.equals(gatt_uuid)){
                //根据UUID查找Characteristic
                List<BluetoothGattCharacteristic> bgcs = gatt_child.getCharacteristics();
                for (BluetoothGattCharacteristic bgc: bgcs) {
                    Logger.i(TAG,"onConnected--:onServicesDiscovered:"+bgc.getUuid().toString());
                    //大小写
                    if ( bgc.getUuid().toString().equals(Characteristicid)){
                        mCharacteristic = bgc;
                        Logger.i(TAG,"onConnected--:找到端口:");
                    }
                    // This is a separate if, not an else-if, so a characteristic matching both IDs
                    // is cached for writing and also has notifications enabled.
                    if ( bgc.getUuid().toString().equals(NotifyID)){
                        List<BluetoothGattDescriptor> descriptors =  bgc.getDescriptors();
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            if (descriptors!=null){
                                if (descriptor.getUuid().toString().equals(BleManger.descriptor)){
                                    if ((bgc.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY)!= 0){
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);//打开通知
                                    }else  if ((bgc.getProperties() & (BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                    }
                                    Logger.i(TAG,"descriptors--1---:"+ descriptor.getValue());
                                    mBluetoothGatt.setCharacteristicNotification(bgc,true);
                                    mBluetoothGatt.writeDescriptor(descriptor);
                                }else{
                                    Logger.i(TAG,"descriptors--2---:"+descriptor);
                                }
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
        // Returns false until onServicesDiscovered in this class has cached both the gatt and the
        // write characteristic.
        if (mCharacteristic!= null&& mBluetoothGatt!= null) {
            mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);    //无响应写入
            mCharacteristic.setValue(data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            }
            boolean isWritten = mBluetoothGatt.writeCharacteristic(mCharacteristic);
            Logger.i(TAG, "SendCommand-----:" + mBluetoothGatt.getDevice().getAddress() + "---" + isWritten);
            return isWritten;
        }
        return  false;
    }
    /**
     * Always a write with response, to whichever service and characteristic the caller names;
     * malformed UUID strings throw IllegalArgumentException.
     */
    public static boolean SendCommand(String ServiceID,String Characteristicid,byte[] data){
        return write(UUID.fromString(ServiceID), UUID.fromString(Characteristicid), data, true);
    }
    private static boolean write(UUID serviceUUID, UUID charUUID, byte[] data, boolean isSetCharacteristicNotification){
        if (BleManger.getState() == BluetoothProfile.STATE_CONNECTED) {
            // Uses the gatt cached by this class's discovery, so discovery must have run even when
            // BleManger reports connected.
            BluetoothGattService bluetoothGattService = mBluetoothGatt.getService(serviceUUID);
            if (bluetoothGattService==null){
                Log.e(TAG, "没有找到服务 uuid: " + serviceUUID.toString());
                return false;
            }
            BluetoothGattCharacteristic mBluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(charUUID);
            if (mBluetoothGattCharacteristic==null){
                Log.e(TAG,"没有找到特征值 uuid: " + charUUID.toString());
                return false;
            }
                // The write type is chosen first, then the value is set and high connection
                // priority requested (API 21 and later) before the asynchronous write is queued.
                if (isSetCharacteristicNotification) {
                    mBluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                } else {
                    mBluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
                mBluetoothGattCharacteristic.setValue(data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }
                boolean isWritten = mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                Logger.i(TAG, "SendCommand-----:" + mBluetoothGatt.getDevice().getAddress() + "---" + isWritten);
                return isWritten;

        }
        Logger.i(TAG, "设备没有连接");
        return false;
    }
}
