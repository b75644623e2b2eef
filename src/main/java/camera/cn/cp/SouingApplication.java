package camera.cn.cp;

import android.app.Application;
import android.content.Context;

import com.cp.blelibrary.Logger;
import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.faceunity.FURenderManager;
import com.paypal.checkout.PayPalCheckout;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.config.Environment;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.UserAction;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import camera.cn.cp.utils.PreferencesUtil;

/**
 * The application: app-wide Context, start-up set-up of the SDKs, FaceUnity licence registration
 * and crash reporting.
 */
public class SouingApplication extends Application {

    private static final String TAG = "SouingApplication";
    /** Placeholders like the WeChat ids in Content: the real ids are not part of the source. */
    private static final String PAYPAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static SouingApplication instance;

    public static Context getContext() {
        return instance;
    }

    public static SouingApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferencesUtil.initPrefs(this);
        // DetailActivity and MerchantsActivity start PayPal checkouts, which need the config.
        PayPalCheckout.setConfig(new CheckoutConfig(this, PAYPAL_CLIENT_ID, Environment.SANDBOX,
                CurrencyCode.USD, UserAction.PAY_NOW, BuildConfig.APPLICATION_ID + "://paypalpay"));
        // The ad SDK starts with the personalised-ads choice made in Teaching_SettingActivity.
        GlobalSetting.setPersonalizedState(PreferencesUtil.getBoolean("individuation", true) ? 0 : 1);
    }

    /**
     * Registers the FaceUnity licence file with the renderer. A missing file or a refused licence
     * leaves the renderer unregistered.
     */
    public void registerFURender(String authpackPath) {
        File file = new File(authpackPath);
        if (!file.isFile()) {
            Logger.i(TAG, "authpack missing: " + authpackPath);
            return;
        }
        byte[] auth;
        try {
            auth = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Logger.i(TAG, "authpack unreadable: " + e);
            return;
        }
        FURenderManager.registerFURender(this, auth, new OperateCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                Logger.i(TAG, "registerFURender success: " + code + " " + msg);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.i(TAG, "registerFURender fail: " + errCode + " " + errMsg);
            }
        });
    }

    public void buglyinit(Context context) {
        CrashReport.initCrashReport(context, BUGLY_APP_ID, false);
    }
}
