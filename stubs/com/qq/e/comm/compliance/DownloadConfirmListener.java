// Stand-in for the Tencent GDT ad SDK's download-confirm listener; the SDK is not served.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);

    interface DownloadConfirmCallBack {
        void onConfirm();

        void onCancel();
    }
}
