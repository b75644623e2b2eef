package com.cp.blelibrary.Interface;

import android.bluetooth.le.ScanResult;

/**
 * Real-time scan results (BleManger.StartScanBleReal): one call per named device found.
 */
public interface BleScanRealCallback {
    void onScanFailed(int errorCode);

    void onScanResult(ScanResult result);
}
