/*
 * Connects to GimbalDevice as the app does and checks the exact bytes sent by CommandSend,
 * SendCommand and SendCommands. It also checks what setNotify leaves on an unrelated descriptor
 * and how a refused write is reported. connect is shared by both tests and asserts the link is up
 * before returning. Each test counts writes before sending, so writes from connecting are skipped.
 */
package com.cp.blelibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Looper;

import com.cp.blelibrary.ble.BleHelper;
import com.cp.blelibrary.ble.BleManger;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import standin.GimbalDevice;

@RunWith(RobolectricTestRunner.class)
public class SendCommandTest {
    private static final String SERVICE = GimbalDevice.SERVICE.toString();
    private static final String WRITE = GimbalDevice.WRITE.toString();
    private static final String NOTIFY = GimbalDevice.NOTIFY.toString();

    /** Powers the gimbal on and connects to it as the app does. */
    static GimbalDevice connect() {
        GimbalDevice gimbal = GimbalDevice.powerOn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // UUIDs are set first, ahead of Init and ConnectBle.
        BleHelper.setUUID(SERVICE, WRITE, NOTIFY);
        BleHelper.Init(activity);
        BleHelper.ConnectBle(GimbalDevice.ADDRESS);
        // Idling the main looper lets the connection callbacks run before isConnected is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BleHelper.isConnected());
        return gimbal;
    }

    @Test
    public void commandSendPacketsReachTheGimbal() {
        GimbalDevice gimbal = connect();
        int n = gimbal.writes().size();
        CommandSend send = CommandSend.GetCommandSend();
        send.SendbyteStop("T");
        send.Sendbytetest(5);
        send.Real_Time_Event_End(8, 30, 1);

        List<byte[]> w = gimbal.writes().subList(n, gimbal.writes().size());
        // Header, payload, then checksum: 83 + 'T' = 83 + 84 = 167, which is stored as the byte
        // −89.
        assertArrayEquals(new byte[]{83, 'T', (byte) (83 + 'T')}, w.get(0));
        // 83 + 5 = 88.
        assertArrayEquals(new byte[]{83, 5, 88}, w.get(1));
        // the end marker stays; the checksum has its own byte
        assertArrayEquals(new byte[]{101, 8, 30, 1, 1, 85, 103}, w.get(2));
    }

    @Test
    public void sendersWriteTheServiceAndReportARejectedWrite() {
        GimbalDevice gimbal = connect();
        byte[] speed = {0x55, 0x02, (byte) 0xA2, 0x50, (byte) 0xAA};
        int n = gimbal.writes().size();
        // Given only a service string, SendCommand writes the array unchanged and returns true.
        assertTrue(SendCommand.SendCommand(SERVICE, speed));
        assertArrayEquals(speed, gimbal.writes().get(n));

        // a user description next to the notify characteristic's configuration descriptor
        BluetoothGatt gatt = BleManger.getBluetoothGatt();
        // A 2901 descriptor added beside the notify characteristic's configuration descriptor.
        BluetoothGattDescriptor description = new BluetoothGattDescriptor(
                UUID.fromString("00002901-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_READ);
        gatt.getService(GimbalDevice.SERVICE).getCharacteristic(GimbalDevice.NOTIFY).addDescriptor(description);
        // The added descriptor's value stays null, so setNotify writes to the configuration
        // descriptor and not to every descriptor it finds.
        BleManger.setNotify(gatt, 0, SERVICE, WRITE, NOTIFY);
        assertNull(description.getValue());

        ((ShadowBluetoothGatt) Shadow.extract(gatt)).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        // With the shadow answering ERROR_GATT_WRITE_REQUEST_BUSY, both senders return false.
        assertFalse(SendCommands.SendCommand(SERVICE, WRITE, speed));
        assertFalse(SendCommand.SendCommand(SERVICE, speed));
    }
}
