package com.cp.blelibrary.bean;

/**
 * A found device, keyed by its advertised service UUID (see dialog.Utils.removeRepeatList).
 */
public class DeviceBean {
    private String UUID;

    public String getUUID() {
        return UUID;
    }
}
