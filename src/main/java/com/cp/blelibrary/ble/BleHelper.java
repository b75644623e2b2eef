/*
 * Wraps the BleManger layer in a static facade that keeps one shared connection flag and forwards
 * scan, GATT and adapter-state events to listeners the app registers. Callers store the service,
 * write and notify identifiers with setUUID, then call Init, which hands them to BleManger,
 * installs this class's two callback objects and registers an adapter-state receiver once. Scan
 * results pass through mBleScanRealCallback, which may stop the scan and connect by itself when
 * auto-connect is on. GATT events pass through mBluetoothCallback, which updates isConnect and
 * restarts scanning after a drop. A separate path turns a bitmap into byte packets on a worker
 * thread, stores them in mSendbytes and leaves the print settings for print().
 */
package com.cp.blelibrary.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.util.Log;

import com.cp.blelibrary.ImageUtils;
import com.cp.blelibrary.Interface.BleScanRealCallback;
import com.cp.blelibrary.Interface.BluetoothCallback;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.SendCommand;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ToastUtils;
import com.cp.blelibrary.dialog.MsgDialog;
import com.cp.blelibrary.dialog.Utils;

import java.util.List;

/**
 * Every public method is static, so connection state, listeners and settings are shared by all
 * callers in the process.
 */
public class BleHelper {
    /**
     * Request code Init passes to startActivityForResult when it asks the user to turn Bluetooth
     * on; the result returns to the Activity given to Init.
     */
    public static int BLEREQUESTCODE = 1011;
    /**
     * Posted to mHandler once a bitmap path has finished building mSendbytes.
     */
    private static final int SENDBUMBER = 1001;
    private static final int SENDDATA = 1000;
    /**
     * Written on the TaskExecutor thread just before SENDBUMBER is posted.
     */
    private static List<byte[]> mSendbytes;
    private static String TAG = "BleHelper";
    private static Context mContext;
    /**
     * Set true by service discovery or by an adapter STATE_CONNECTED extra; cleared on errors,
     * disconnects and on the adapter turning off, turning on or reporting off. While true, scan
     * results never trigger an auto-connect.
     */
    public static boolean isConnect = false;
    /**
     * Read by Init and by the two-argument setNotify, so set them through setUUID before Init or
     * BleManger.Init receives whatever they hold then, null at first.
     */
    public static String mServiceId, mCharacteristicId, mNotifyId;
    //    dialog弹窗
    private static MsgDialog mMsgDialog;

    /**
     * Taken from BleManger in Init; when it is null the enable request is skipped.
     */
    private static BluetoothAdapter mBluetoothAdapter;
    /**
     * Receives GATT events only after Init installs it with setBluetoothCallback.
     */
    static BluetoothCallback mBluetoothCallback = new BluetoothCallback() {
        @Override
        public void onConnect() {

        }

        // Clears the flag without telling mBleConnect; with auto-connect on, a new scan lets
        // onScanResult reconnect.
        @Override
        public void onError() {
            isConnect = false;
            if (isAutoConnect) {
                BleManger.StartScanBleReal();
            }
        }

        // Unlike onError, reports the drop to mBleConnect and cancels the loading indicator before
        // any auto-reconnect scan starts.
        @Override
        public void disConnect() {
            Logger.i(TAG, "断开---");
            isConnect = false;
            if (mBleConnect != null) {
                mBleConnect.isConnect(isConnect);
            }
            Utils.LoadingCancel();
            if (isAutoConnect) {
                BleManger.StartScanBleReal();
            }
        }

        // Service discovery, not the link itself, counts as connected here: scanning stops, then
        // the flag is set, then mBleConnect gets ConnectSuccess followed by isConnect(true).
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BleManger.StopScanBle();
            Logger.i(TAG, "连接成功---" + gatt.getDevice().getAddress() + "," + gatt.getDevice().getBondState() + ",----" + gatt.getDevice().getType());
            isConnect = true;
            if (mBleConnect != null) {
                mBleConnect.ConnectSuccess(gatt, status);
                mBleConnect.isConnect(isConnect);
            }
        }

        // Notifications are dropped when no listener is set.
        @Override
        public void onBleNotifyData(BluetoothGatt gatt, byte[] data) {
            if (mNotifyListener != null) {
                mNotifyListener.NotifyData(gatt, data);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (mOnCharacteristicReadListener != null) {
                mOnCharacteristicReadListener.onCharacteristicRead(gatt, characteristic, status);
            }
        }
    };
    /**
     * Each result either goes to auto-connect, which reports it through ScanSuccess, or goes to
     * RealTime_ScanResult, never both.
     */
    public static BleScanRealCallback mBleScanRealCallback = new BleScanRealCallback() {
        @Override
        public void onScanFailed(int errorCode) {

        }

        @Override
        public void onScanResult(ScanResult result) {
            // ScanResult and ScanRecord are API 21 classes; below that level every result is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ScanRecord scanRecord = result.getScanRecord();
                // Four hex digits of the first advertised service UUID, or null when the record
                // lists no service UUIDs.
                String uuid = getuuid(scanRecord);
                String deviceName = scanRecord.getDeviceName();
                if (deviceName != null) {
                    deviceName = deviceName.trim();
                }
                Logger.i(TAG, "BleScanRealCallback---:---:" + UUID + "---devicesType-:-----:" + uuid + "---getDeviceName: " + deviceName + "----:");
                // Auto-connect acts only while disconnected, and only on the first device whose
                // service token is one of the two accepted values and, when a MAC is set, whose
                // address is that MAC.
                if (isAutoConnect && !isConnect) {
                    // Devices whose name contains this marker are never auto-connected; they fall
                    // through to RealTime_ScanResult like non-matching devices.
                    if (deviceName == null || !deviceName.contains("DELI_DL-D1_503532")) {
                        if (("feff".equals(uuid) || "f1f0".equals(uuid))
                                && (mMac == null || result.getDevice().getAddress().equals(mMac))) {
                            // Example: with mMac null, the first result whose token is "feff" or
                            // "f1f0" stops the scan and connects to that result's address; with
                            // mMac set, a matching token from another address falls through to
                            // RealTime_ScanResult instead.
                            BleManger.StopScanBle();
                            if (mOnScanListener != null) {
                                mOnScanListener.ScanSuccess(result);
                            }
                            if (mMac != null && result.getDevice().getAddress().equals(mMac)) {
                                BleManger.connect(result.getDevice().getAddress());
                            } else {
                                BleManger.connect(result.getDevice().getAddress());
                            }
                            // Returning here keeps a result that was auto-connected out of
                            // RealTime_ScanResult.
                            return;
                        }
                    }
                }

                if (mOnScanListener != null) {
                    mOnScanListener.RealTime_ScanResult(result);
                }
            }
        }
    };
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * initialises this class, which must have one.
     */
    private static Handler mHandler = new Handler();
    /**
     * Passed to ImageUtils.getByte as the packet size when splitting image data.
     */
    private static int packetSize = 480;

    public static String getFilterUUID() {
        return BleHelper.UUID;
    }

    //    通信过滤特征值
    private static String UUID = "fff0";
    /**
     * When true, disconnects, errors, adapter STATE_DISCONNECTED and adapter STATE_ON restart
     * scanning, and scan results may trigger a connect.
     */
    private static boolean isAutoConnect = false;
    private static OnScanListener mOnScanListener;
    private static OnNotifyListener mNotifyListener;
    private static onCharacteristicReadListener mOnCharacteristicReadListener;
    private static BluetoothListenerReceiver receiver;
    /**
     * Exact, case-sensitive address filter for auto-connect; null accepts any address with a
     * matching token.
     */
    private static String mMac;
    private static int SendCount = 0;
    private static int SendNumber = 1;
    private static int Printcount = 1;
    private static Bitmap printBitmap;
    /**
     * Defaults for print() until a bitmap path overwrites them; each is cast to a byte, so only
     * its low 8 bits reach the device.
     */
    private static int mHeating = 3, mEffect = 0;
    private int switch_type = 1;
    private static boolean isReceiver;

    /**
     * When Bluetooth is off, mContext is cast to Activity to start the enable request, so the
     * context must then be an Activity. The receiver calls this again when the adapter turns on,
     * reinstalling both callbacks and resetting the flag. The stored context is also used later
     * for toasts, the dialog and unregistering.
     */
    public static void Init(Context context) {
        // 初始化 service
        mContext = context;
        Logger.i(TAG, "onCreate");
        BleManger.Init(mContext, mServiceId, mCharacteristicId, mNotifyId);
        mBluetoothAdapter = BleManger.getBluetoothAdapter();
        if (mBluetoothAdapter != null) {
            Logger.i(TAG, "mBluetoothAdapter.isEnabled():" + mBluetoothAdapter.isEnabled());
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((Activity) mContext).startActivityForResult(enableBtIntent, BLEREQUESTCODE);
            }
        }
        BleHelper.CloseListener();
        BleManger.setBleScanRealCallback(null);
        BleManger.setBluetoothCallback(null);
        BleManger.setBleScanRealCallback(mBleScanRealCallback);
        BleManger.setBluetoothCallback(mBluetoothCallback);

        Logger.i(TAG, "onCreate:" + BleHelper.isConnected());
//        初始化 receiver
        isConnect = false;
        // The receiver is registered on the application context, and only while none is registered.
        if (receiver == null) {
            isReceiver = true;
            receiver = new BluetoothListenerReceiver();
            mContext.getApplicationContext().registerReceiver(receiver, makeFilter());
        }
    }

    /**
     * After this, scan and GATT events from BleManger stop reaching this class until Init installs
     * the callbacks again.
     */
    public static void CloseListener() {
        BleManger.setBleScanRealCallback(null);
        BleManger.setBluetoothCallback(null);
    }

    public static void disConnect() {
        BleManger.disConnect();
    }

    public static void setAutoConnect(boolean isAutoConnect) {
        BleHelper.isAutoConnect = isAutoConnect;
    }

    /**
     * Passing null as mac removes the address filter; the one-argument overload keeps any mac set
     * earlier.
     */
    public static void setAutoConnect(boolean isAutoConnect, String mac) {
        BleHelper.isAutoConnect = isAutoConnect;
        BleHelper.mMac = mac;
    }

    public static void StartScanBle() {
        BleManger.StartScanBleReal();
    }

    public static void close() {
        BleManger.close();
    }

    public static void StartScanBleReal() {
        BleManger.StartScanBleReal();
    }

    public static void StopScanBle() {
        BleManger.StopScanBle();
    }

    public static BluetoothGatt getBluetoothGatt() {
        return BleManger.getBluetoothGatt();
    }

    public static void ConnectBle(String add) {
        BleManger.connect(add);
    }

    public static void ConnectBle(Context mContext, BluetoothDevice device) {
        BleManger.connect(mContext, device);
    }


    public static void setNotify(BluetoothGatt bluetoothGatt, int number, String mServiceId, String mCharacteristicId, String mNotifyId) {
        BleManger.setNotify(bluetoothGatt, number, mServiceId, mCharacteristicId, mNotifyId);
    }

    /**
     * Only stored; it takes effect at the next Init or two-argument setNotify.
     */
    public static void setUUID(String mServiceId, String mCharacteristicId, String mNotifyId) {
        BleHelper.mServiceId = mServiceId;
        BleHelper.mCharacteristicId = mCharacteristicId;
        BleHelper.mNotifyId = mNotifyId;
    }

    /**
     * Uses the identifiers last passed to setUUID, null if none were.
     */
    public static void setNotify(BluetoothGatt bluetoothGatt, int number) {
        BleManger.setNotify(bluetoothGatt, number, mServiceId, mCharacteristicId, mNotifyId);
    }

    /**
     * Updates the value getFilterUUID returns and hands it to BleManger; auto-connect in
     * onScanResult matches its own two fixed tokens, not this value.
     */
    public static void setFilterUUID(String uuid) {
        BleHelper.UUID = uuid;
        BleManger.setFilterUUID(uuid);
    }

    /**
     * Does nothing when no receiver is registered; afterwards the next Init registers a new one.
     */
    public static void unregisterReceiver() {
        if (isReceiver && receiver != null) {
            mContext.getApplicationContext().unregisterReceiver(receiver);
            isReceiver = false;
            receiver = null;
        }
        Logger.i(TAG, "onDestroy");
    }

    public static void setOnScanListener(OnScanListener onScanListener) {
        mOnScanListener = onScanListener;
    }

    public static void setOnNotifyListener(OnNotifyListener notifyListener) {
        mNotifyListener = notifyListener;

    }

    public static void setCharacteristicReadListener(onCharacteristicReadListener characteristicReadListener) {
        mOnCharacteristicReadListener = characteristicReadListener;
    }

    /**
     * XORs every byte except the first two and the last. Example: {0x10, 0x20, 0x01, 0x02, 0x04,
     * 0x7F} gives 0x01 ^ 0x02 ^ 0x04 = 0x07. Bytes are sign-extended first, so an odd count of
     * bytes at 0x80 or above gives a negative int whose low 8 bits are still the byte checksum.
     * Arrays shorter than four bytes give 0.
     */
    private static int CheckSum(byte[] data) {
        int checkSum = 0;
        for (int l = 2; l < data.length - 1; l++) {
            checkSum ^= data[l];
        }
        return checkSum;
    }

    /**
     * Creates the dialog on mContext when first needed; with sshow true it is shown if hidden and
     * its text set, with sshow false it is dismissed and msg is ignored.
     */
    private static void MsgDialog(String msg, boolean sshow) {
        if (mMsgDialog == null) {
            mMsgDialog = new MsgDialog(mContext);
        }
        if (sshow && !mMsgDialog.isShowing()) {
            mMsgDialog.show();
            mMsgDialog.setMsg(msg);
        } else if (sshow && mMsgDialog.isShowing()) {
            mMsgDialog.setMsg(msg);
        } else {
            mMsgDialog.dismiss();
        }
    }

    /**
     * Only adapter state changes are subscribed, so the receiver's action switch sees just that
     * action.
     */
    private static IntentFilter makeFilter() {
        IntentFilter fileter = new IntentFilter();
        fileter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return fileter;
    }

    public static class BluetoothListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to 0, equal to BluetoothAdapter.STATE_DISCONNECTED,
                    // so it is handled as a disconnect.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    Logger.e(TAG, "onReceive---------:" + state);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            // 已经关闭
                            isConnect = false;
                            if (mBleConnect != null) {
                                mBleConnect.isConnect(isConnect);
                            }
                            Logger.e(TAG, "onReceive---------蓝牙已经关闭");
                            break;

                        case BluetoothAdapter.STATE_TURNING_ON:
                            // 正在打开中
                            Logger.e(TAG, "onReceive---------蓝牙正在打开中");
                            break;

                        case BluetoothAdapter.STATE_ON:
                            // 已经打开
                            Logger.e(TAG, "onReceive---------蓝牙已经打开");
                            isConnect = false;
                            if (mContext != null) {
                                // The receiver is already registered, so Init reinstalls callbacks
                                // without registering a second receiver.
                                BleHelper.Init(mContext);
                            }
                            if (isAutoConnect) {
                                BleManger.StartScanBleReal();
                            }
                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF:
                            // 正在关闭中
                            Logger.e(TAG, "onReceive---------蓝牙正在关闭中");
                            isConnect = false;
                            break;

                        // Sets the flag without a GATT and stops scanning; while it holds, scan
                        // results go only to RealTime_ScanResult.
                        case BluetoothAdapter.STATE_CONNECTED:
                            // 已连接
                            isConnect = true;
                            BleManger.StopScanBle();
                            if (mBleConnect != null) {
                                mBleConnect.isConnect(isConnect);
                            }
                            Logger.e(TAG, "onReceive---------连接");
                            break;

                        // Unlike the GATT disconnect callback, restarts scanning before telling
                        // mBleConnect.
                        case BluetoothAdapter.STATE_DISCONNECTED:
                            Logger.e(TAG, "onReceive---------断开连接");
                            isConnect = false;
                            if (isAutoConnect) {
                                BleManger.StartScanBleReal();
                            }
                            if (mBleConnect != null) {
                                mBleConnect.isConnect(isConnect);
                            }
                            break;

                        // Clears the flag and notifies mBleConnect but, unlike STATE_DISCONNECTED,
                        // never restarts scanning.
                        case BluetoothAdapter.ERROR:
                            isConnect = false;
                            Logger.e(TAG, "onReceive---------錯誤");
                            if (mBleConnect != null) {
                                mBleConnect.isConnect(isConnect);
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public interface OnNotifyListener {
        void NotifyData(BluetoothGatt gatt, byte[] data);
    }

    public interface onCharacteristicReadListener {
        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    }

    /**
     * RealTime_ScanResult gets each result that auto-connect does not take; ScanSuccess gets the
     * one result auto-connect is about to connect to, after scanning has stopped.
     */
    public interface OnScanListener {
        void RealTime_ScanResult(ScanResult result);

        void ScanSuccess(ScanResult result);
    }

    public static boolean isConnected() {
        return BleHelper.isConnect;
    }

    public static BleConnect mBleConnect;

    public static void setBleConnect(BleConnect mBleConnect) {
        BleHelper.mBleConnect = mBleConnect;
    }


    /**
     * ConnectSuccess comes only from service discovery and is always followed by isConnect(true).
     */
    public interface BleConnect {
        void ConnectSuccess(BluetoothGatt gatt, int status);

        void isConnect(boolean isconnect);
    }

    /**
     * Takes characters 4 to 7 of the first service UUID's string form. Example:
     * 0000feff-0000-1000-8000-00805f9b34fb gives "feff", the 16-bit short form inside the
     * Bluetooth base UUID. UUIDs listed after the first are ignored.
     */
    public static String getuuid(ScanRecord scanRecord) {
        String substring = null;
        List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
        if (scanRecord.getServiceUuids() != null) {
            ParcelUuid parcelUuid = serviceUuids.get(0);
            if (parcelUuid != null) {
                substring = parcelUuid.getUuid().toString().substring(4, 8);
            }
            return substring;
        }
        return null;
    }

    /**
     * Settings are stored on the calling thread, then the image work runs on TaskExecutor and ends
     * by filling mSendbytes and posting SENDBUMBER. A null bitmap only shows a toast and leaves
     * every setting as it was.
     */
    private static void SendBitmap_Print(final Bitmap bitmap, final int heating, final int count, final int mEffect) {
        if (bitmap == null) {
            Log.i("heating", "请添加图片--" + bitmap);
            ToastUtils.longToast(mContext, "请添加图片");
            return;
        }
        Logger.i("heating", "heating-1-" + heating);
        isSend = true;
        Printcount = count;
        SendNumber = 1;
        BleHelper.mEffect = mEffect;
        mHeating = heating;
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // Passes 384 and 222 to ImageUtils.resizeImage, then combines the result with
                // ImageUtils.FirstBitmap through addBitmap.
                Bitmap bm = ImageUtils.resizeImage(bitmap, 384, 222);
                Bitmap secondBitmap = ImageUtils.addBitmap(ImageUtils.FirstBitmap(), bm);
//                bitmap转换为灰板
                printBitmap = ImageUtils.getGrayBitmap(secondBitmap);

                // With effect 0 the grey image is asked to double in height; example: 300 rows
                // requested as 600, which print() later sends as 0x02, 0x58.
                if (BleHelper.mEffect == 0) {
//                    图片高度拉伸 2 倍
                    printBitmap = ImageUtils.resizeImageheigh(printBitmap, printBitmap.getHeight() * 2);
                }
                Logger.i("resizeImageheigh", "getDataH=: " + printBitmap.getWidth() + "--" + printBitmap.getHeight());
                SystemClock.sleep(50);

                List<String> getDataHs240 = ImageUtils.getDataHs240(printBitmap);
                Logger.i("BitmaptoBinary", "getDataH=: " + getDataHs240.size());

                // The strings are grouped eight per list before getByte splits them into packets
                // of packetSize.
                List<List<String>> group = ImageUtils.groupByList(getDataHs240, 8);
                Logger.i("BitmaptoBinary", "group=: " + group.size());

                mSendbytes = ImageUtils.getByte(group, packetSize);
                mHandler.sendEmptyMessage(SENDBUMBER);
            }
        });
    }

    /**
     * Same flow as SendBitmap_Print, but the height is doubled before the grey conversion, and the
     * pixels pass through convertGreyImgByFloyd16 and getDataH200 instead of getDataHs240.
     */
    private static void SendBitmap_ByFloydPrint(final Bitmap bitmap, final int heating, final int count, final int mEffect) {
        if (bitmap == null) {
            Log.i("heating", "请添加图片--" + bitmap);
            ToastUtils.longToast(mContext, "请添加图片");
            return;
        }
        isSend = true;
        Printcount = count;
        SendNumber = 1;
        BleHelper.mEffect = mEffect;
        mHeating = heating;
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                Logger.i("heating", "heating-2-:" + heating + "---mEffect--:" + BleHelper.mEffect);
                Bitmap bm = ImageUtils.resizeImage(bitmap, 384, 222);
                Bitmap secondBitmap = ImageUtils.addBitmap(ImageUtils.FirstBitmap(), bm);
                if (BleHelper.mEffect == 0) {
//                    图片高度拉伸 2 倍
                    printBitmap = ImageUtils.resizeImageheigh(secondBitmap, secondBitmap.getHeight() * 2);
                } else {
                    printBitmap = secondBitmap;
                }

//                bitmap转换为灰板
                printBitmap = ImageUtils.getGrayBitmap(printBitmap);
                int[] pixels = ImageUtils.convertGreyImgByFloyd16(printBitmap);
                Logger.i("resizeImageheigh", "getDataH=: " + printBitmap.getWidth() + "--" + printBitmap.getHeight());
                SystemClock.sleep(50);

                List<String> getDataHs = ImageUtils.getDataH200(pixels);
                Logger.i("BitmaptoBinary", "getDataH=: " + getDataHs.size());

                List<List<String>> group = ImageUtils.groupByList(getDataHs, 8);
                Logger.i("BitmaptoBinary", "group=: " + group.size());

                mSendbytes = ImageUtils.getByte(group, packetSize);
                mHandler.sendEmptyMessage(SENDBUMBER);
            }
        });
    }

    /**
     * Raised by both bitmap paths when a job starts; package-private, so other classes in this
     * package can read or reset it.
     */
    static boolean isSend = false;

    /**
     * Sends three commands 50 ms apart: heating under 0x04, effect under 0x07, then 0x02 with the
     * image size. It reads printBitmap, so a bitmap path must have finished first.
     */
    private static void print() {
        Logger.i("heating", "heating-3-" + mHeating);
        SendCommand.SendCommand(new byte[]{0x04, (byte) mHeating});
        SystemClock.sleep(50);
        SendCommand.SendCommand(new byte[]{0x07, (byte) mEffect});
        SystemClock.sleep(50);
        // Example: a 384 by 600 bitmap gives {0x02, 48, 0x02, 0x58}: 384 / 8 = 48, and 600 =
        // 0x0258 split into high and low bytes.
        SendCommand.SendCommand(new byte[]{0x02, (byte) (printBitmap.getWidth() / 8), (byte) ((printBitmap.getHeight() >> 8) & 0xff), (byte) (printBitmap.getHeight() & 0xff)});
        SystemClock.sleep(50);
    }
}
