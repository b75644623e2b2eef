/*
 * Static helpers for BLE scanning: reading a short service UUID from an advertisement, collapsing
 * duplicate scan results and gatts, and building the settings and filter list that the BleManger
 * scan methods pass to startScan. The builder fields are replaced on each call, so each call
 * returns a new object.
 */
package com.cp.blelibrary.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BleUtils {

    private static ScanFilter.Builder scanFilterBuilder;
    private static List<ScanFilter> scanFilterList;
    private static ScanSettings.Builder scanSettingBuilder;

    /**
     * 获取UUID
     */
    public static String getuuid(ScanRecord record) {
        // Looks only at the first advertised service UUID and takes characters 4 to 8 of its
        // lowercase string, the 16-bit short form: 0000fa00-0000-1000-8000-00805f9b34fb gives
        // fa00. Returns null below Lollipop or when no service UUID is advertised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (record.getServiceUuids() == null) {
                return null;
            } else {
                ParcelUuid parcelUuid = record.getServiceUuids().get(0);
                if (parcelUuid != null) {
                    return (parcelUuid.getUuid().toString().substring(4, 8));
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Keys by device name, so the last result seen for a name wins, different devices sharing a
     * name collapse into one, and all unnamed devices share the null key. Output order follows the
     * HashMap.
     */
    public static List<ScanResult> removeRepeatList(List<ScanResult> scanResults) {

        Map<String, ScanResult> map = new HashMap<>();

        for (ScanResult scanResult : scanResults) {
            String name = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                name = scanResult.getDevice().getName();
            }
            map.put(name, scanResult);
        }

        List<ScanResult> list = new ArrayList<>();
        Iterator<Map.Entry<String, ScanResult>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ScanResult> entry = iterator.next();
            list.add(entry.getValue());

        }
        return list;
    }

    public static List<BluetoothGatt> removeRepeatGatt(List<BluetoothGatt> bluetoothGatts) {

        Map<String, BluetoothGatt> map = new HashMap<>();

        for (BluetoothGatt bluetoothGatt : bluetoothGatts) {
            // Colons are stripped from the key, so AA:BB:CC:DD:EE:FF keys as AABBCCDDEEFF, and a
            // later gatt for the same address replaces the earlier one.
            map.put(bluetoothGatt.getDevice().getAddress().replaceAll(":", ""), bluetoothGatt);
        }

        List<BluetoothGatt> list = new ArrayList<>();
        Iterator<Map.Entry<String, BluetoothGatt>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BluetoothGatt> entry = iterator.next();
            list.add(entry.getValue());

        }
        return list;
    }

    public static ScanSettings buildScanSettings() {
        scanSettingBuilder = new ScanSettings.Builder();

        // Low-latency mode, aggressive matching and all-matches callbacks report each matching
        // advertisement quickly, at higher power use.
        scanSettingBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        //匹配模式决定BLE芯片在确定硬件过滤匹配之前考虑多少个信息包。
        scanSettingBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);

        //设置此扫描设置的结果会发送的回调类型
        scanSettingBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        return scanSettingBuilder.build();

    }

    public static List<ScanFilter> buildScanFilters(String serviceUuid, String characteristicUuid) {
        scanFilterList = new ArrayList<>();
        //扫描蓝牙设备的筛选
        scanFilterBuilder = new ScanFilter.Builder();
        ScanFilter.Builder scanFilterBuilder2 = new ScanFilter.Builder();

        //BluetoothGattService服务
        scanFilterBuilder.setServiceUuid(ParcelUuid.fromString("0000feff-0000-1000-8000-00805f9b34fb"));
        scanFilterBuilder2.setServiceUuid(ParcelUuid.fromString("0000f1f0-0000-1000-8000-00805f9b34fb"));

        scanFilterList.add(scanFilterBuilder.build());
        scanFilterList.add(scanFilterBuilder2.build());

        return scanFilterList;
    }
}
