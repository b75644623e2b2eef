package com.cp.blelibrary.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Builds and writes the OTA packets of OtaManger and reads the device's replies.
 * <p>
 * Packet (little endian): command (1), length of what follows (2), flash address (4), data
 * length (2), data - a 9-byte header, which OtaManger subtracts from the MTU.
 * Reply: status (1), command (1), length (2), value (the NVDS type byte or the 4-byte address).
 */
public class WriterOperation {
    private static final int HEADER = 9;
    private static final int REPLY_VALUE = 4;
    /** Firmware for the DSP core is addressed with this bit set in the command byte. */
    private static final int DSP_FLAG = 0x80;
    private static final int OTA_CMD_DIAL_CRC = 0x0B;

    private boolean isDSP;

    public void setDSP(boolean isDSP) {
        this.isDSP = isDSP;
    }

    /**
     * data may be null for commands without payload (len 0). True when the write was accepted.
     */
    public boolean send_data(int cmd, int addr, byte[] data, int len, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        if (characteristic == null || gatt == null) {
            return false;
        }
        byte[] packet = new byte[HEADER + len];
        packet[0] = (byte) (isDSP ? (cmd | DSP_FLAG) : cmd);
        putShort(packet, 1, HEADER - 3 + len);
        putInt(packet, 3, addr);
        putShort(packet, 7, len);
        if (data != null && len > 0) {
            System.arraycopy(data, 0, packet, HEADER, len);
        }
        return write(packet, characteristic, gatt);
    }

    /**
     * Announces an image: its code (1 CM3, 12 DSP, or the dial code), length and CRC-32.
     */
    public boolean send_Cmd_Dial_CRC(byte code, long len, int crc32, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        if (characteristic == null || gatt == null) {
            return false;
        }
        byte[] packet = new byte[12];
        packet[0] = (byte) OTA_CMD_DIAL_CRC;
        putShort(packet, 1, 9);
        packet[3] = code;
        putInt(packet, 4, (int) len);
        putInt(packet, 8, crc32);
        return write(packet, characteristic, gatt);
    }

    /**
     * The one-byte value of a reply, or -1 if the reply is too short.
     */
    public int bytetochar(byte[] reply) {
        if (reply == null || reply.length <= REPLY_VALUE) {
            return -1;
        }
        return reply[REPLY_VALUE] & 0xFF;
    }

    /**
     * The 4-byte value of a reply (an address), or -1 if the reply is too short.
     */
    public int bytetoint(byte[] reply) {
        if (reply == null || reply.length < REPLY_VALUE + 4) {
            return -1;
        }
        return (reply[REPLY_VALUE] & 0xFF) | (reply[REPLY_VALUE + 1] & 0xFF) << 8
                | (reply[REPLY_VALUE + 2] & 0xFF) << 16 | (reply[REPLY_VALUE + 3] & 0xFF) << 24;
    }

    private boolean write(byte[] packet, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(packet);
        return gatt.writeCharacteristic(characteristic);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    private static void putInt(byte[] b, int at, int v) {
        putShort(b, at, v);
        putShort(b, at + 2, v >> 16);
    }
}
