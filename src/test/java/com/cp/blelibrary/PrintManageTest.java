/*
 * Checks PrintManage with a printer that is already GATT-connected but has no cached service
 * UUIDs. BleManger is initialised, getConnectBle picks up the connected device, and two
 * notifications go straight to the callback. The test only requires that none of these calls
 * throws.
 */
package com.cp.blelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.cp.blelibrary.ble.BleManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothManager;

@RunWith(RobolectricTestRunner.class)
public class PrintManageTest {

    @Test
    public void takesAPrinterWithoutCachedUuidsAndItsNotifications() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        ((ShadowBluetoothManager) Shadow.extract(manager)).addDevice(BluetoothProfile.GATT,
                BluetoothProfile.STATE_CONNECTED, adapter.getRemoteDevice("C0:4E:30:00:00:01"));
        // Init runs after the adapter is enabled and the device is added, so both are in place
        // when it starts.
        BleManger.Init(app);
        PrintManage.getConnectBle();

        // the printer asks for the image (1) and acknowledges a chunk (3)
        PrintManage.mBluetoothCallback.onBleNotifyData(null, new byte[]{1});
        // Both notifications pass null as the first argument, so the handlers are exercised with
        // the payload bytes alone.
        PrintManage.mBluetoothCallback.onBleNotifyData(null, new byte[]{3, 0});
    }
}
