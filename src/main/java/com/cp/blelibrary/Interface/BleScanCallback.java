package com.cp.blelibrary.Interface;

import android.bluetooth.le.ScanResult;

import com.cp.blelibrary.bean.DeviceBean;

import java.util.List;

/**
 * Result of a timed scan (BleManger.StartScanBle): the collected list arrives when the scan stops.
 */
public interface BleScanCallback {
    void onScanFailed(int errorCode);

    void onScanResult(List<ScanResult> mDeviceList);

    void onLeScan(List<DeviceBean> mDeviceList);
}
