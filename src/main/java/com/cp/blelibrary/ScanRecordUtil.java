package com.cp.blelibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the raw advertisement bytes (length, type, data structures) for the 16-bit service UUIDs.
 */
public class ScanRecordUtil {
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;

    private final List<String> mUuids16S = new ArrayList<>();

    /**
     * Stops at the first zero length or at the end of the bytes; a structure running past the
     * end is ignored.
     */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        ScanRecordUtil record = new ScanRecordUtil();
        if (scanRecord == null) {
            return record;
        }
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos++] & 0xFF;
            if (length == 0 || pos + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[pos] & 0xFF;
            if (type == DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL || type == DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE) {
                // Little endian: bytes FF FE are the UUID feff.
                for (int i = pos + 1; i + 1 < pos + length; i += 2) {
                    int uuid = (scanRecord[i] & 0xFF) | ((scanRecord[i + 1] & 0xFF) << 8);
                    record.mUuids16S.add(String.format(Locale.US, "%04x", uuid));
                }
            }
            pos += length;
        }
        return record;
    }

    /**
     * 16-bit service UUIDs in advertised order, as four lowercase hex digits ("feff").
     */
    public List<String> getUuids16S() {
        return mUuids16S;
    }
}
