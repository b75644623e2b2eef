// Stand-in for the Tencent GDT ad SDK's global settings; the SDK is not served.
// It only keeps the personalised-ads state it is given (0 = on, 1 = off).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
