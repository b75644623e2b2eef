/*
 * Holds Bluetooth LE state in static fields and exposes it as static calls for setup, scanning,
 * GATT connections and teardown. Callers run Init to store a Context, then getBluetoothAdapter to
 * cache the adapter that the scan and connect methods read; without that step StartScanBle throws
 * and most other calls return early. Every scan reports into one lazily created BleScanCallbacks,
 * and every connection shares one lazily created BleGattCallbacks, from which state, MTU and the
 * current gatt are read back. Opened gatts are tracked in mGattList, which the disconnect methods
 * and close walk.
 */
package com.cp.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cp.blelibrary.Interface.BleScanCallback;
import com.cp.blelibrary.Interface.BleScanRealCallback;
import com.cp.blelibrary.Interface.BluetoothCallback;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.SendCommand;
import com.cp.blelibrary.SendCommands;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BleManger {
    private static String TAG = BleManger.class.getSimpleName();
    public static Context mContext;
    public static BleScanCallback mBleScanCallback;
    public static BleScanRealCallback mBleScanRealCallback;
    private static List<BluetoothGatt> mGattList = new ArrayList<>();
    private static BluetoothManager mBluetoothManager;
    private static BluetoothAdapter mBluetoothAdapter;
    private static BleScanCallbacks bleScanCallbacks;
    private static BleGattCallbacks mGattCallbacks;
    private static int mState = -1;
    private static int mMtu;
    private final static List<DeviceBean> mDeviceBeanList = new ArrayList<>();
    /**
     * Handler delays are in milliseconds, so StartScanBle scans for three seconds before STOPSCAN
     * fires.
     */
    private static int SCANTIME = 3 * 1000;
    private static final int STOPSCAN = 1;
    public static int mtuSize = 247;
    public static boolean mtuChange = false;
    //更改服务uuid 特征uuid
    public static String mServiceid = "0000fa00-0000-1000-8000-00805f9b34fb";
    public static String mCharacteristicid = "0000fa01-0000-1000-8000-00805f9b34fb";
    public static String mNotifyid = "0000fa02-0000-1000-8000-00805f9b34fb";
    public static String descriptor = "00002902-0000-1000-8000-00805f9b34fb";

    public static void Init(Context context) {
        mContext = context;
    }

    /**
     * The UUID fields are shared static state, so this replaces them for every later caller; run
     * it before StartScanBleReal, which reads mServiceid and mCharacteristicid when the scan
     * starts.
     */
    public static void Init(Context context, String mServiceid, String mCharacteristicid, String mNotifyid) {
        mContext = context;
        BleManger.mServiceid = mServiceid;
        BleManger.mCharacteristicid = mCharacteristicid;
        BleManger.mNotifyid = mNotifyid;
    }

    /**
     * connectGatt receives this one object for every connection, so all devices report into it and
     * getState, getMtu and getBluetoothGatt read back from it.
     */
    public static BleGattCallbacks getBleGattCallback() {
        if (mGattCallbacks == null) {
            mGattCallbacks = new BleGattCallbacks();
            return mGattCallbacks;
        } else {
            return mGattCallbacks;
        }
    }

    /**
     * The same instance goes to every startScan and stopScan call, which the platform needs so
     * that stopScan can find and end the scan that was started with it.
     */
    public static BleScanCallbacks getBleScanCallback() {
        if (bleScanCallbacks == null) {
            bleScanCallbacks = new BleScanCallbacks();
            return bleScanCallbacks;
        } else {
            return bleScanCallbacks;
        }
    }

    /**
     * Re-reads the manager and adapter on each call and caches them for the scan and connect
     * methods. Without a Context from Init it throws SecurityException; on a device with no
     * adapter it shows a toast and returns null, leaving mBluetoothAdapter null.
     */
    public static BluetoothAdapter getBluetoothAdapter() {

        if (mContext != null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            //蓝牙连接器为空 就兼容不到4.0以上的蓝牙设备
            if (mBluetoothAdapter == null) {
                Toast.makeText(mContext, "make suer you Buletooth more than v4.0!", Toast.LENGTH_LONG).show();
            }
        } else {
            throw new SecurityException("====Init=======");

        }
        return mBluetoothAdapter;
    }

    /**
     * 普通发现设备
     */
    public static void StartScanBle() {

        // Unlike StartScanBleReal, this throws instead of returning when getBluetoothAdapter has
        // not run or close has cleared the adapter.
        if (mBluetoothAdapter == null) {
            throw new SecurityException("====StartScanBle===mBluetoothAdapter= null===");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Empties the shared result list so that StopScanBle reports only devices seen in this
            // scan.
            getBleScanCallback().ScanResultClear();
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                // Starts an unfiltered scan; BleScanCallbacks stores a result only when a filter
                // has been set through setFilterUUID.
                bluetoothLeScanner.startScan(getBleScanCallback());
            }
        }
        //设置开始时设置关闭扫描
        mHandler.sendEmptyMessageDelayed(STOPSCAN, SCANTIME);
    }

    /**
     * Stops the scan and, if a BleScanCallback is set, posts the deduplicated results to it on the
     * UI thread. With a null adapter or Bluetooth off nothing is stopped and the callback gets no
     * results for that scan.
     */
    public static void StopScanBle() {
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(getBleScanCallback());
            }

            if (mBleScanCallback != null) {
                TaskExecutor.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mBleScanCallback.onScanResult(getScanResults());
                    }
                });

            }
        }
    }

    /**
     * 根据制定的uuid 实时获取扫描的设备
     */
    public static void StartScanBleReal() {
        Logger.i(TAG, "mBluetoothAdapter" + mBluetoothAdapter);

        // Returns silently without an adapter, and unlike StartScanBle it schedules no STOPSCAN,
        // so the scan runs until StopScanBle is called while results reach the live callback as
        // they arrive.
        if (mBluetoothAdapter == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //扫描结果在该回调中
            getBleScanCallback().ScanResultClear();
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                // getBluetoothLeScanner returns null while Bluetooth is off, and then no scan
                // starts and only the log line runs.
                bluetoothLeScanner.startScan(BleUtils.buildScanFilters(mServiceid, mCharacteristicid), BleUtils.buildScanSettings(), getBleScanCallback());
            }
            Logger.i(TAG, "StartScanBleReal" + bluetoothLeScanner + " \n" +
                    "mServiceid:" + mServiceid + " \n" +
                    "mCharacteristicid: " + mCharacteristicid);


        }
    }

    /**
     * 根据制定的uuid 实时获取扫描的设备
     */
    public static void BluetoothScanFilter(String mServiceid, String mNotifyid) {
        // Starts a filtered scan without clearing earlier results or checking the API level, and
        // throws rather than returns when no adapter is cached.
        if (mBluetoothAdapter != null) {
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(BleUtils.buildScanFilters(mServiceid, mNotifyid), BleUtils.buildScanSettings(), getBleScanCallback());
            }
        } else {
            throw new SecurityException("====BluetoothScanFilter null=======");
        }
    }

    /**
     * Uses autoConnect false, so the platform makes one direct attempt. Returns false and records
     * nothing when the adapter is missing, the address is null, connectGatt gives no gatt or
     * connect() refuses. True means the request was accepted; the outcome arrives in
     * BleGattCallbacks. An address not in colon-separated form makes getRemoteDevice throw
     * IllegalArgumentException.
     */
    public static boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            Logger.i(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Logger.i(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        //异步方法最后传入一个回调
        BluetoothGatt bluetoothGatt = device.connectGatt(mContext, false, getBleGattCallback());
        Logger.i(TAG, "bluetoothGatt: " + bluetoothGatt + "  ---mContext:  " + mContext);
        if (bluetoothGatt != null) {
            if (!bluetoothGatt.connect()) {
                return false;
            }
        } else {
            return false;
        }
        // The contains check only stops the same gatt object from being added twice; a second gatt
        // for one address is still stored, and getBluetoothGatts collapses those by address.
        if (mGattList != null && !mGattList.contains(bluetoothGatt)) {
            mGattList.add(bluetoothGatt);
        }
        return true;
    }

    /**
     * Same flow as connect(String), but connectGatt gets the Context passed here instead of the
     * one from Init.
     */
    public static boolean connect(Context activity, BluetoothDevice device) {
        if (mBluetoothAdapter == null || device == null) {
            Logger.i(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (device == null) {
            Logger.i(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        //异步方法最后传入一个回调
        BluetoothGatt bluetoothGatt = device.connectGatt(activity, false, getBleGattCallback());
        Logger.i(TAG, "bluetoothGatt: " + bluetoothGatt + "  ---mContext:  " + mContext);
        if (bluetoothGatt != null) {
            if (!bluetoothGatt.connect()) {
                return false;
            }
        } else {
            return false;
        }
        if (mGattList != null && !mGattList.contains(bluetoothGatt)) {
            mGattList.add(bluetoothGatt);
        }
        return true;
    }

    /**
     * 发送指令
     *
     * @param data 字节数组的命令
     * @return 发送结果
     */
    public static boolean SendCommand(byte[] data) {
        return SendCommand.SendCommand(data);
    }

    /**
     * Queues disconnect and close of the tracked gatts, which may finish after this returns, then
     * clears the cached manager, adapter and both scan callbacks. Afterwards getBluetoothAdapter
     * must run again before any scan or connect.
     */
    public static void close() {
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        disConnectAll();
        if (mBluetoothManager != null) {
            mBluetoothManager = null;
        }
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter = null;
        }
        if (mBleScanCallback != null) {
            mBleScanCallback = null;
        }
        if (mBleScanRealCallback != null) {
            mBleScanRealCallback = null;
        }
    }

    /**
     * Builds a new list with one gatt per device address; its order follows a HashMap, not
     * connection order.
     */
    public static List<BluetoothGatt> getBluetoothGatts() {
        return BleUtils.removeRepeatGatt(mGattList);
    }

    public static int getState() {
        return getBleGattCallback().getState();
    }

    public static int getMtu() {
        return getBleGattCallback().getMtu();
    }

    public static BluetoothGatt getBluetoothGatt() {
        return getBleGattCallback().getBluetoothGatt();
    }

    //建立连接回调
    public static void setBluetoothCallback(BluetoothCallback bluetoothCallback) {
        getBleGattCallback().setBluetoothCallback(bluetoothCallback);
    }

    /**
     * This callback gets the batch of results when StopScanBle runs, including the timed stop
     * after StartScanBle.
     */
    public static void setBleScanCallback(BleScanCallback mBleScanCallback) {
        BleManger.mBleScanCallback = mBleScanCallback;
    }

    /**
     * 蓝牙设备发现回调
     */
    public static List<ScanResult> getScanResults() {
        return getBleScanCallback().getScanResults();
    }

    public static void setNotify(BluetoothGatt gatt, int status, String mServiceid, String mCharacteristicid, String mNotifyid) {
        SendCommands.onServicesDiscovered(gatt, status, mServiceid, mCharacteristicid, mNotifyid);
    }

    public static void setBleScanRealCallback(BleScanRealCallback mBleScanRealCallback) {
        BleManger.mBleScanRealCallback = mBleScanRealCallback;
    }

    public static BleScanRealCallback getBleScanRealCallback() {
        return mBleScanRealCallback;
    }

    /**
     * Returns null, not an empty list, until getBluetoothAdapter has cached the manager and again
     * after close.
     */
    public static List<BluetoothDevice> getConnectedDevices() {
        if (mBluetoothManager == null) {
            return null;
        }
        return mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
    }

    public static Set<BluetoothDevice> getBondedDevices() {
        if (mBluetoothAdapter == null) {
            return null;
        }

        return mBluetoothAdapter.getBondedDevices();
    }

    /**
     * Looks up the service on the gatt held by the shared callback; null when no gatt is held or
     * the device has no such service.
     */
    public static BluetoothGattService getConnectedDevices(UUID serviceUUID) {

        if (getBleGattCallback().getBluetoothGatt() == null) {
            return null;
        }
        return getBleGattCallback().getBluetoothGatt().getService(serviceUUID);

    }

    /**
     * 过滤 搜索的关键字
     */
    public static void setFilterUUID(String uuid) {
        // The value is compared with the 4-character short UUID from BleUtils.getuuid, which is
        // lowercase, so pass for example fa00 rather than FA00 or a full UUID.
        getBleScanCallback().setUUID(uuid);
    }

    /**
     * 扫描通过传入的UUID 根据Characteristic（特征）扫描蓝牙设备
     */
    public static void StartScanBleRealFilters(String mServiceid, String mCharacteristicid) {
        // Same steps as StartScanBleReal, but the UUID strings come from the arguments and the
        // static fields stay unchanged.
        if (mBluetoothAdapter == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //扫描结果在该回调中
            getBleScanCallback().ScanResultClear();
            BluetoothLeScanner bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(BleUtils.buildScanFilters(mServiceid, mCharacteristicid), BleUtils.buildScanSettings(), getBleScanCallback());
            }
            Logger.i(TAG, "StartScanBleReal" + bluetoothLeScanner);
        }
    }

    /**
     * 低字节 变成16进制字符串
     */
    public static String integerToHexString(int input) {

        // Masking with 0xFF keeps only the low byte, giving one or two hex digits, and the padding
        // makes it two: 5 gives 05, 0x1A3 gives A3, -1 gives FF.
        String hex = Integer.toHexString(input & 0xFF);
        hex = hex.length() % 2 == 0 ? hex : "0" + hex;
        return hex.toUpperCase();
    }


    //设置开始时设置关闭扫描
    private static Handler mHandler = new Handler(new Handler.Callback() {
        // The handler is built during class initialization with the Looper of that thread, which
        // must have one, such as the main thread; the delayed STOPSCAN runs StopScanBle there.
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case STOPSCAN:
                    StopScanBle();
                    break;
            }
            return false;
        }
    });


    /**
     * Runs through TaskExecutor and returns at once; it disconnects and closes one gatt per
     * address taken from getBluetoothGatts.
     */
    public static void disConnectAll() {

        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                List<BluetoothGatt> bluetoothGatts = BleManger.getBluetoothGatts();
                Logger.i("disConnect", "--Address:--bluetoothGatts-size:" + bluetoothGatts.size());
                if (bluetoothGatts != null && bluetoothGatts.size() > 0) {
                    for (BluetoothGatt connectGatt : bluetoothGatts) {
                        connectGatt.disconnect();
                        connectGatt.close();
                    }
                }

            }
        });
    }

    /**
     * Compares against getAddress, which gives the colon-separated upper-case form, and closes
     * every tracked gatt with that address, duplicates included.
     */
    public static void disConnect(String Address) {

        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                if (mGattList != null && mGattList.size() > 0) {
                    for (BluetoothGatt connectGatt : mGattList) {
                        if (connectGatt.getDevice().getAddress().equals(Address)) {
                            connectGatt.disconnect();
                            connectGatt.close();
                        }
                    }
                }

            }
        });
    }

    public static void disConnect() {
        getBleGattCallback().disConnect();

    }

    /**
     * Runs through TaskExecutor; List.remove drops only the first occurrence of that gatt.
     */
    public static void removeGatt(BluetoothGatt connectGatts) {

        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                if (mGattList != null && mGattList.size() > 0) {
                    if (mGattList.contains(connectGatts)) {
                        mGattList.remove(connectGatts);
                    }
                }
                Logger.i(TAG, "onReceive---------断开连接-1:" + connectGatts.getDevice().getAddress() + "------:" + mGattList.size());
            }
        });
    }
}
