// Stand-in for the Tencent GDT ad SDK's load parameters; the SDK is not served.
package com.qq.e.comm.constants;

import java.util.HashMap;
import java.util.Map;

public class LoadAdParams {
    private Map<String, String> devExtra = new HashMap<>();

    public void setDevExtra(Map<String, String> devExtra) {
        this.devExtra = devExtra;
    }
}
