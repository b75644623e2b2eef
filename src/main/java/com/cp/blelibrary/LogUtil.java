package com.cp.blelibrary;

/**
 * Logging under the name AppOpenManager calls; Logger does the work.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Logger.i(tag, msg);
    }
}
