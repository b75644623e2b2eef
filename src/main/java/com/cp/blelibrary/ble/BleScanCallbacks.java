/*
 * Receives platform scan results, keeps those whose short service UUID equals a chosen filter in a
 * static list for batch reporting, and forwards every named result that advertises a service to
 * the live callback held by BleManger. One instance is shared through
 * BleManger.getBleScanCallback.
 */
package com.cp.blelibrary.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.cp.blelibrary.Logger;

import java.util.ArrayList;
import java.util.List;

public class BleScanCallbacks extends ScanCallback {

    private static final Object TAG = BleScanCallbacks.class.getSimpleName();
    private String mUUID = null;
    /**
     * Static, so ScanResultClear on any instance empties the list that every instance reads.
     */
    private static List<ScanResult> mScanResults = new ArrayList<>();

    public List<ScanResult> getScanResults() {
        return BleUtils.removeRepeatList(mScanResults);
    }

    public void setUUID(String mUUID) {
        this.mUUID = mUUID;
    }

    public void ScanResultClear() {

        if (mScanResults!=null||!mScanResults.isEmpty()){
            mScanResults.clear();
        }
    }
    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        String uuid = getUUID(result);

        /**
         * 扫描填过滤时
         */
        if (mUUID!=null) {
            Logger.i(TAG, "onScanResult---:" + result.getDevice().getName() + "---:" + uuid + "----mUUID:" + mUUID);
            if (mUUID.equals(uuid) && result.getDevice().getName() != null) {
                if (!mScanResults.contains(result)) {
                    mScanResults.add(result);
                }
            }
        }

        if (uuid != null && BleManger.getBleScanRealCallback() != null && result.getDevice().getName() != null) {
            BleManger.getBleScanRealCallback().onScanResult(result);
        }
    }

    private String getUUID(ScanResult result) {
        return BleUtils.getuuid(result.getScanRecord());
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        if (BleManger.getBleScanRealCallback() != null) {
            BleManger.getBleScanRealCallback().onScanFailed(errorCode);
        }
    }
}
