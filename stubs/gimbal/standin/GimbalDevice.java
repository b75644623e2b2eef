// Stand-in for the BLE gimbal (no device is here). It drives Robolectric's Bluetooth shadows,
// which only the test class path has, so the pom adds stubs/gimbal as a test source root: the
// tests and the README's start command (a Robolectric test) both reach it. The gimbal advertises
// services feff and f1f0 with its name, takes the GATT connection on service fa00 (write fa01,
// notify fa02), answers the version request 55 01 A3 AA with 55 05 A3 type MA MI PA AA, sends its
// model 55 02 A5 model AA once notifications are on, and takes writes of any length (the app's
// empty turn commands included), keeping them in writes(). The same service carries the firmware
// update (write ff01, notify ff02), answered as OtaManger and WriterOperation read it; the
// gimbal can be made to go out of range at a step of the update (dropLinkAt).
package standin;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import camera.cn.cp.entity.BleManageControl;

import com.cp.blelibrary.ble.BleHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GimbalDevice {
    public static final String ADDRESS = "C0:4E:30:12:34:56";
    public static final String NAME = "SOUING-P1";
    public static final UUID SERVICE = uuid16("fa00");
    public static final UUID WRITE = uuid16("fa01");
    public static final UUID NOTIFY = uuid16("fa02");
    private static final UUID CCCD = uuid16("2902");
    private static final UUID OTA_SEND = uuid16("ff01");
    private static final UUID OTA_NOTIFY = uuid16("ff02");
    /** The update's MTU request, as a step for dropLinkAt. */
    public static final int MTU_REQUEST = -1;

    private final String mName;
    private final int mType;
    private final int[] mVersion;
    private final int mModel;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<byte[]> mWrites = new ArrayList<>();
    private final List<byte[]> mOtaWrites = Collections.synchronizedList(new ArrayList<>());
    private volatile Integer mDropAt;
    private BluetoothGatt mGatt;
    private BluetoothGattCallback mApp;
    private BluetoothGattCharacteristic mNotify;
    private BluetoothGattCharacteristic mOtaNotify;
    private boolean mConnected;
    private boolean mNotifying;

    private GimbalDevice(String name, int type, int[] version, int model) {
        mName = name;
        mType = type;
        mVersion = version;
        mModel = model;
    }

    /** A gimbal with firmware 5.1.0 (type 0), model 4. */
    public static GimbalDevice powerOn() {
        return powerOn(NAME, 0, 5, 1, 0, 4);
    }

    /**
     * Switches the phone's Bluetooth on and puts the gimbal in range. Each Robolectric test is a
     * fresh app start, so the app's once-per-process BLE start (BleManageControl.BleInit) and
     * connected flag are reset too.
     */
    public static GimbalDevice powerOn(String name, int type, int major, int minor, int patch, int model) {
        BleManageControl.mContext = null;
        BleHelper.isConnect = false;
        GimbalDevice gimbal = new GimbalDevice(name, type, new int[]{major, minor, patch}, model);
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(gimbal::accept);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(gimbal.advertisement()), -50,
                SystemClock.elapsedRealtimeNanos()));
        return gimbal;
    }

    /** Flags, the 16-bit service list (feff, f1f0) and the complete local name. */
    private byte[] advertisement() {
        byte[] name = mName.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[3 + 6 + 2 + name.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = 5;
        adv[4] = 0x03;
        adv[5] = (byte) 0xFF;
        adv[6] = (byte) 0xFE;
        adv[7] = (byte) 0xF0;
        adv[8] = (byte) 0xF1;
        adv[9] = (byte) (name.length + 1);
        adv[10] = 0x09;
        System.arraycopy(name, 0, adv, 11, name.length);
        return adv;
    }

    private void accept(BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        mOtaNotify = new BluetoothGattCharacteristic(OTA_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        mOtaNotify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(OTA_SEND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(mOtaNotify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.allowCharacteristicNotification(mOtaNotify);
        mGatt = gatt;
        mNotify = notify;
        mApp = shadow.getGattCallback();
        shadow.setGattCallback(new Link(mApp));
        // A client that only calls connectGatt is connected a moment later, as on a phone.
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (!shadow.isConnected() && !shadow.isClosed()) {
                    shadow.notifyConnection(ADDRESS);
                }
            }
        });
    }

    /** The link drops (gimbal switched off or out of range); it keeps advertising. */
    public void dropLink() {
        if (mGatt != null && mConnected) {
            ((ShadowBluetoothGatt) Shadow.extract(mGatt)).notifyDisconnection(ADDRESS);
        }
    }

    /**
     * The link drops, without an answer, when the firmware update reaches this step: the command
     * byte of a packet written to ff01, or MTU_REQUEST.
     */
    public void dropLinkAt(int step) {
        mDropAt = step;
    }

    /** Every firmware-update packet written to ff01, in order (written off the main thread). */
    public List<byte[]> otaWrites() {
        return mOtaWrites;
    }

    /** Sends a notification on fa02, if the app has switched notifications on. */
    public void send(byte... frame) {
        if (!mConnected || !mNotifying) {
            return;
        }
        mNotify.setValue(frame);
        mApp.onCharacteristicChanged(mGatt, mNotify, frame);
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** Every frame written to fa01 since power-on, in order. */
    public List<byte[]> writes() {
        return mWrites;
    }

    private void received(byte[] frame) {
        mWrites.add(frame);
        if (Arrays.equals(frame, new byte[]{0x55, 0x01, (byte) 0xA3, (byte) 0xAA})) {
            final byte[] reply = {0x55, 0x05, (byte) 0xA3, (byte) mType,
                    (byte) mVersion[0], (byte) mVersion[1], (byte) mVersion[2], (byte) 0xAA};
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    send(reply);
                }
            });
        }
    }

    /**
     * The reply to a firmware-update packet (command, length of what follows (2), address (4), data
     * length (2), data): status 0, the command, the value's length (2), the value. The type query's
     * value has bit 0x10 clear (two image regions, MTU 247); the length/CRC command's is the
     * current image's address, 0; an erase's or a data packet's is its own address. After the
     * reboot command the gimbal restarts a moment later, dropping the link.
     */
    private byte[] otaReply(byte[] frame) {
        switch (frame[0]) {
            case 0x00:
                return new byte[]{0, 0x00, 1, 0, 0x00};
            case 0x0B:
                return new byte[]{0, 0x0B, 4, 0, 0, 0, 0, 0};
            case 0x03:
            case 0x05:
                return new byte[]{0, frame[0], 4, 0, frame[3], frame[4], frame[5], frame[6]};
            case 0x09:
                mMain.postDelayed(this::dropLink, 1000);
        }
        return null;
    }

    private boolean dropsAt(int step) {
        if (mDropAt == null || mDropAt != step) {
            return false;
        }
        mDropAt = null;
        mMain.post(GimbalDevice.this::dropLink);
        return true;
    }

    private static UUID uuid16(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Sits between the GATT and the app's callback: sees what the app writes, and hands each event
     * on a moment later, on the main thread, as a phone's Bluetooth stack would (not inside the
     * app's own call).
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback mApp;

        Link(BluetoothGattCallback app) {
            mApp = app;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mConnected = newState == BluetoothProfile.STATE_CONNECTED;
            if (!mConnected) {
                mNotifying = false;
            }
            mMain.post(() -> mApp.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mMain.post(() -> mApp.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (mConnected && WRITE.equals(characteristic.getUuid())) {
                byte[] value = characteristic.getValue();
                received(value == null ? new byte[0] : value.clone());
            }
            if (mConnected && OTA_SEND.equals(characteristic.getUuid())) {
                mOtaWrites.add(characteristic.getValue().clone());
                if (dropsAt(characteristic.getValue()[0] & 0xFF)) {
                    return;
                }
            }
            mMain.post(() -> mApp.onCharacteristicWrite(gatt, characteristic, status));
            final byte[] reply = mConnected && OTA_SEND.equals(characteristic.getUuid())
                    ? otaReply(characteristic.getValue()) : null;
            if (reply != null) {
                mMain.post(() -> {
                    mOtaNotify.setValue(reply);
                    mApp.onCharacteristicChanged(mGatt, mOtaNotify, reply);
                });
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            mMain.post(() -> mApp.onCharacteristicRead(gatt, characteristic, status));
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            if (mConnected && CCCD.equals(descriptor.getUuid()) && NOTIFY.equals(descriptor.getCharacteristic().getUuid())) {
                boolean wasOn = mNotifying;
                mNotifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (mNotifying && !wasOn) {
                    final byte[] model = {0x55, 0x02, (byte) 0xA5, (byte) mModel, (byte) 0xAA};
                    mMain.post(() -> send(model));
                }
            }
            mMain.post(() -> mApp.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            if (dropsAt(MTU_REQUEST)) {
                return;
            }
            mMain.post(() -> mApp.onMtuChanged(gatt, mtu, status));
        }
    }
}
