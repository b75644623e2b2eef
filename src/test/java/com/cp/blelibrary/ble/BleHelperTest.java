/*
 * Checks BleHelper and BleManger start-up, auto-connect and scanning against GimbalDevice. The
 * first test resets BleHelper's static receiver fields and runs Init without and with Bluetooth
 * support across recreated activities. It expects exactly one ACTION_STATE_CHANGED receiver. The
 * second feeds a foreign scan result before scanning and expects only the configured address to
 * get a GATT connection. The third closes and reopens BleManger, checks the scan filter by service
 * UUID, then calls BluetoothScanFilter with the adapter off. The finally blocks restore the static
 * settings for later tests.
 */
package com.cp.blelibrary.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;

import standin.GimbalDevice;

@RunWith(RobolectricTestRunner.class)
public class BleHelperTest {
    private static final String SERVICE = GimbalDevice.SERVICE.toString();

    /**
     * All three UUIDs come from GimbalDevice, so discovery and notifications match its service.
     */
    private static void setUUID() {
        BleHelper.setUUID(SERVICE, GimbalDevice.WRITE.toString(), GimbalDevice.NOTIFY.toString());
    }

    @Test
    public void initsWithoutAdapterAndKeepsItsReceiverAcrossActivities() {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh app start: no receiver from an earlier test
        ReflectionHelpers.setStaticField(BleHelper.class, "receiver", null);
        // Both static fields are reset together; either left set would skip or double the
        // registration.
        ReflectionHelpers.setStaticField(BleHelper.class, "isReceiver", false);
        setUUID();
        // Init runs with Bluetooth unsupported and must not throw.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        BleHelper.Init(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);

        // the screen is recreated, then its BLE start is undone and done again
        BleHelper.Init(Robolectric.buildActivity(Activity.class).setup().get());
        // The receiver is unregistered after a second Init, then registered again by a third.
        BleHelper.unregisterReceiver();
        BleHelper.Init(Robolectric.buildActivity(Activity.class).setup().get());
        // One receiver after three Inits and one unregister, so Init does not add a copy per
        // activity.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)).size());
        BleHelper.unregisterReceiver();
    }

    @Test
    public void autoConnectTakesOnlyTheGivenAddress() {
        GimbalDevice gimbal = GimbalDevice.powerOn();
        setUUID();
        BleHelper.Init(Robolectric.buildActivity(Activity.class).setup().get());
        // Auto-connect is limited to the gimbal's address.
        BleHelper.setAutoConnect(true, GimbalDevice.ADDRESS);
        try {
            // another gimbal with service feff is heard first
            String other = "C0:4E:30:65:43:21";
            // The foreign result is delivered straight to the callback before the scan starts, so
            // it is the first device heard.
            BleHelper.mBleScanRealCallback.onScanResult(new ScanResult(BleManger.getBluetoothAdapter().getRemoteDevice(other),
                    ScanRecord.parseFromBytes(new byte[]{3, 0x03, (byte) 0xFF, (byte) 0xFE}), -40, 0));
            BleHelper.StartScanBleReal();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(gimbal.isConnected());
            for (BluetoothGatt gatt : BleManger.getBluetoothGatts()) {
                // No open GATT belongs to the foreign address.
                assertFalse(other.equals(gatt.getDevice().getAddress()));
            }
        } finally {
            // Auto-connect is static state, so it is switched off even if an assertion fails.
            BleHelper.setAutoConnect(false, null);
        }
    }

    @Test
    public void scansAgainAfterCloseAndKeepsOnlyTheFilteredService() {
        GimbalDevice.powerOn();
        Application app = RuntimeEnvironment.getApplication();
        BleManger.Init(app);
        BleManger.getBluetoothAdapter();
        BleManger.close();
        // getBluetoothAdapter, close and a second Init, so the scan below runs on a reopened
        // manager.
        BleManger.Init(app);
        BluetoothAdapter adapter = BleManger.getBluetoothAdapter();
        try {
            // the gimbal advertises feff and f1f0, the first of them first
            BleManger.setFilterUUID("fff0");
            BleManger.StartScanBle();
            shadowOf(Looper.getMainLooper()).idle();
            // fff0 matches neither advertised service, so the filter keeps nothing.
            assertEquals(0, BleManger.getScanResults().size());
            BleManger.setFilterUUID("feff");
            BleManger.StartScanBle();
            shadowOf(Looper.getMainLooper()).idle();
            // feff gives exactly one result.
            assertEquals(1, BleManger.getScanResults().size());

            // Bluetooth switched off, and no scanning while it is off
            shadowOf(adapter).setBleScanAlwaysAvailable(false);
            shadowOf(adapter).setEnabled(false);
            // The filter is called with Bluetooth off and background scanning unavailable; the
            // test passes if it does not throw.
            BleManger.BluetoothScanFilter(SERVICE, GimbalDevice.NOTIFY.toString());
        } finally {
            // Shared shadow and filter settings are restored for later tests.
            shadowOf(adapter).setBleScanAlwaysAvailable(true);
            BleManger.setFilterUUID(null);
        }
    }
}
