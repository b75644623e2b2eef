// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not served): a billing stand-in. No Alipay here,
// so every payment ends unpaid ("6001", cancelled by the user); it never reports success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers unpaid for any order string, in the result map form callers read. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available here; the order stays unpaid.");
        return result;
    }
}
