package com.cp.blelibrary.ota;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Firmware file helpers for the OTA upload: whole file as bytes and its CRC-32.
 */
public class CRCUtil {

    /**
     * Returns null when the file cannot be read.
     */
    public static byte[] File2byte(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getCRC32(byte[] data) {
        CRC32 crc32 = new CRC32();
        if (data != null) {
            crc32.update(data);
        }
        return (int) crc32.getValue();
    }
}
