/*
 * Runs a Bluetooth LE print session from one Activity. BlePrint initialises BleManger, registers
 * the scan and connection callbacks, starts a scan and shows a loading indicator, and scan results
 * are then handed to a ScanDialog. After connection, device notifications drive a chunked image
 * transfer: a type 1 notification sends the current chunk, and each type 3 notification advances
 * the shared SendCount and posts SENDIMAGE to mHandler, which sends the chunk at that index from
 * mSendbytes on a TaskExecutor worker. All state is static, so the Activity, dialog, chunk list
 * and counter are shared by every caller.
 */
package com.cp.blelibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import com.cp.blelibrary.Interface.BleScanCallback;
import com.cp.blelibrary.Interface.BluetoothCallback;
import com.cp.blelibrary.bean.DeviceBean;
import com.cp.blelibrary.ble.BleManger;
import com.cp.blelibrary.dialog.ScanDialog;
import com.cp.blelibrary.dialog.Utils;

import java.util.ArrayList;
import java.util.List;

public class PrintManage {
    private static  int PAGESIZE = 8;
    /**
     * Request code passed to startActivityForResult when asking the user to turn Bluetooth on; the
     * Activity's onActivityResult receives it back.
     */
    private static  int ENABLEDREQUSTCODE = 1008;
    private static final int CONFIRM_INFO = 1001;
    private static final int SENDIMAGE = 1000;
    private static Activity _mActivity;
    private static ScanDialog mDialog;
    private static final int PrintWidth = 360;
    /**
     * Each frame is one type byte plus a fixed 500-byte payload area, so every chunk in mSendbytes
     * must be at most 500 bytes or the copy in PrintImage throws.
     */
    private static int Print_MaxSize = 500;
    static boolean isSend;
    /**
     * Chunks of the image being sent, indexed by SendCount, which counts acknowledged chunks and
     * returns to 0 once the list is exhausted.
     */
    private static List<byte[]> mSendbytes = new ArrayList<>();
    private static int SendCount ;

    /**
     * Logs the service UUIDs of every device BleManger reports as connected; a device whose
     * getUuids returns null is treated as having none.
     */
    public static void getConnectBle(){
        BleEnabled();
        List<BluetoothDevice> mDeviceList = BleManger.getConnectedDevices();
        if (null == mDeviceList ){
            return;
        }
        for (BluetoothDevice mBluetoothDevice:mDeviceList){
            ParcelUuid[] mParcelUuids = mBluetoothDevice.getUuids();
            int length = mParcelUuids == null ? 0 : mParcelUuids.length;
            for (int i = 0; i < length; i++){
                Logger.i("getConnectBle", "getConnectBle:"+mParcelUuids[i].getUuid());
            }
        }


    }
    /**
     * The order matters: BleManger must be initialised before any other BleManger call, and
     * mDialog must exist before the scan callback can fill it. Any earlier link is dropped before
     * the new scan starts.
     */
    public static void BlePrint(Activity activity){
        _mActivity = activity;
        BleManger.Init(activity);
        mDialog = new ScanDialog(_mActivity);
        BleEnabled();
        BleManger.disConnect();
        BleManger.setBleScanCallback(mScanCallback);
        BleManger.setBluetoothCallback(mBluetoothCallback);
        BleManger.StartScanBle();
        Utils.Loading(_mActivity);

    }
    //提示用户修改蓝牙状态
    private static void BleEnabled(){
        BluetoothAdapter mBluetoothAdapter = BleManger.getBluetoothAdapter();
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()){
            //获取蓝牙未开启
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            _mActivity.startActivityForResult(enableBtIntent, ENABLEDREQUSTCODE);
        }
    }
    /**
     * Built with no Looper argument, so messages run on the looper of the thread that first loads
     * this class. Returning false lets the message fall through to default handling.
     */
    static Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage( Message msg) {
            switch (msg.what){
                case SENDIMAGE:
                    TaskExecutor.executeTask(new Runnable() {
                        @Override
                        public void run() {
                            // Once the counter reaches the list size every chunk has been sent,
                            // and resetting it to 0 readies the next job.
                            if (SendCount < mSendbytes.size()) {
                                PrintImage(mSendbytes,SendCount);
                            }else {
                                SendCount = 0;
                            }
                        }
                    });
                    break;
                case CONFIRM_INFO:
                    TaskExecutor.executeTask(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    break;

            }
            return false;
        }
    });

    static BleScanCallback mScanCallback = new BleScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {

        }
        @Override
        public void onScanResult( List<ScanResult> mDeviceList) {
            Utils.LoadingCancel();
            // If the dialog is already open, only its list is refreshed; otherwise it is shown and
            // then filled.
            if (null!=mDialog&&mDialog.isShowing()){
                mDialog.setData(mDeviceList);
                mDialog.clearAnimation();
            }else{
                mDialog.show();
                mDialog.setData(mDeviceList);
            }

        }
        @Override
        public void onLeScan(List<DeviceBean> mDeviceList) {

        }
    };
    static BluetoothCallback mBluetoothCallback = new BluetoothCallback() {

        /**
         * 错误
         */
        @Override
        public void onError() {
            // Error, connect and disconnect all close the device dialog if it is open.
            if (null!=mDialog&&mDialog.isShowing()){
                mDialog.cancel();
            }
        }

        /**
         * 连接
         */
        @Override
        public void onConnect() {
            if (null!=mDialog&&mDialog.isShowing()){
                mDialog.cancel();
            }
        }

        /**
         * 断开连接
         */
        @Override
        public void disConnect() {
            if (null!=mDialog&&mDialog.isShowing()){
                mDialog.cancel();
            }
        }

        /**
         * 服务
         *
         * @param gatt
         * @param status
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // GATT callbacks arrive off the main thread, so the dialog, toast and loading
            // indicator are touched inside runOnUiThread.
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mDialog && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    Toast.makeText(_mActivity, "连接成功", Toast.LENGTH_LONG).show();
                    Utils.LoadingCancel();
                    TaskExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                }
            });
        }
        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onBleNotifyData(BluetoothGatt gatt, byte[] bytes) {
           // The first byte, read unsigned, is the message type. Worked example with 3 chunks:
           // type 1 sends chunk 0; type 3 raises SendCount to 1 and sends chunk 1; the next type 3
           // raises it to 2 and sends chunk 2; the last type 3 raises it to 3, and the handler,
           // seeing 3 is not below 3, resets it to 0.
           final int type = bytes[0]&0xff;
               Utils.integerToHexString(bytes[0]&0xff);
            if ( type == 1){
                final String msg = new String(bytes);
                mHandler.sendEmptyMessage(SENDIMAGE);
                Logger.i("onBleNotifyData", "bytes[0]---String:"+msg);
            }
            if ( type == 3 ){
                if (SendCount<mSendbytes.size()){
                    SendCount++;
                    mHandler.sendEmptyMessage(SENDIMAGE);
                    Logger.i("onBleNotifyData", "bytes[3]---String:"+(bytes[1]&0xff)+"---:"+SendCount);
                }else{
                    SendCount = 0;
                }
            }
        }
    };
    /**
     * 打印图片
     * @param mbytes
     * @param count
     */
    private static void  PrintImage( List<byte[]> mbytes,int count){
        // The frame is always 501 bytes with a leading 0x03 type byte, so a chunk shorter than 500
        // bytes leaves zero padding at the end.
        byte[] frame = new byte[ Print_MaxSize+1];
        frame[0] = 0x03;
        byte[] chunk = mbytes.get(count);
        System.arraycopy(chunk, 0, frame, 1, chunk.length);
        boolean isWritten = SendCommand(frame);
        Log.i("mSendbytes","mSendbytes=: "+SendCount +"-----:"+frame.length+"----list---:"+mSendbytes.size()+"---"+isWritten);
    }
    /**
     *  帧头信息：
     */
    private static  void Header_Info( Bitmap bitmap){
        // Header frame: type 0x02, the bitmap width divided by 8 in one byte, then the height as a
        // big-endian 16-bit value. For example, 384x600 gives 0x02, 48, 0x02, 0x58.
        byte[] head = new byte[4];
        head[0] = 0x02;
        head[1] = (byte) (bitmap.getWidth()/8);
        head[2] = (byte) (bitmap.getHeight()>>8&0xff);
        head[3] = (byte) (bitmap.getHeight()&0xff);
        SendCommand(head);
    }
    /**
     * Writes through the characteristic that SendCommand cached during service discovery.
     */
    private static  boolean SendCommand(byte[] data){
        return SendCommand.SendCommand(data);
    }
}
