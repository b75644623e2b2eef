/*
 * Receives WeChat Pay's callback. Every pay response is reported to the wxplayresult endpoint,
 * whatever its errCode, together with the stored uid, token and out_trade_no. The static
 * isMerchant and customer_id must be set before the response arrives. They choose between an
 * ordinary order (order_type 0, empty customer_id) and a merchant order for a customer (order_type
 * 1). Once the server answers, a toast reflects WeChat's errCode rather than the server's reply,
 * the "result" event is posted and the screen closes. A network error shows a failure message and
 * closes without posting.
 */
package camera.cn.cp.wxapi;

import android.content.Intent;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.OnError;
import camera.cn.cp.rxhttp.Tip;
import camera.cn.cp.ui.data.BaseBean;
import camera.cn.cp.ui.utils.Content;
import camera.cn.cp.utils.PreferencesUtil;

import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

/**
 * Receives WeChat Pay's answer, reports it to the server with the order's stored out_trade_no (a
 * merchant's order for a customer as order_type 1 with the customer id), shows the outcome and posts
 * the "result" event so the account screen reloads its paid time.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Kept static so the values set before payment reach this separately launched activity. They
     * stay set for later payments in the same process until changed.
     */
    private static boolean isMerchant = false;
    private static String customer_id;
    private IWXAPI api;

    public static void setIsMerchant(boolean merchant) {
        isMerchant = merchant;
    }

    public static void setCustomer_id(String id) {
        customer_id = id;
    }

    @Override
    public void initData() {
        api = WXAPIFactory.createWXAPI(this, Content.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindListener() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are reported; any other type closes the screen without a request.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        int errCode = resp.errCode;
        // uid and token fall back to "0" when nothing is stored. result carries WeChat's raw
        // errCode.
        RxHttp.postForm(HttpUrl.wxplayresult)
                .add("uid", PreferencesUtil.getString("uid", "0"))
                .add("token", PreferencesUtil.getString("token", "0"))
                .add("result", errCode)
                .add("out_trade_no", PreferencesUtil.getString("out_trade_no", ""))
                .add("order_type", isMerchant ? 1 : 0)
                .add("customer_id", isMerchant ? customer_id : "")
                .asClass(BaseBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // The toast follows WeChat's errCode, not the server's bean. ERR_OK means
                    // paid, ERR_USER_CANCEL means cancelled, and any other code, such as ERR_COMM,
                    // shows a payment error.
                    if (errCode == BaseResp.ErrCode.ERR_OK) {
                        Tip.show(R.string.play_success);
                    } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        Tip.show(R.string.pay_cancel);
                    } else {
                        Tip.show(R.string.play_payerror);
                    }
                    // Posted whatever the payment outcome, once the report has reached the server.
                    EventBus.getDefault().post("result");
                    finish();
                }, (OnError) error -> {
                    // When the report cannot be sent, no "result" event is posted, so the account
                    // screen is not told to reload.
                    error.show(R.string.sending_failed);
                    finish();
                });
    }
}
