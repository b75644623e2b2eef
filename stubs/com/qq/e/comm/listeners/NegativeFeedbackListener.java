// Stand-in for the Tencent GDT ad SDK's negative-feedback listener; the SDK is not served.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
