/*
 * Receives the WeChat SDK's callbacks. handleIntent, called on creation and for every new intent,
 * routes each callback to onReq or onResp. Only a successful SendAuth response goes further;
 * anything else closes the screen at once. When getBind() is true, the auth code is posted on the
 * EventBus as a plain String. Otherwise the code is exchanged at the WxLogin endpoint, and the
 * account data from the reply is posted instead.
 */
package camera.cn.cp.wxapi;

import android.content.Intent;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.OnError;
import camera.cn.cp.rxhttp.Tip;
import camera.cn.cp.ui.data.LoginBean;
import camera.cn.cp.ui.utils.CodeTip;
import camera.cn.cp.ui.utils.Content;

import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

/**
 * Receives WeChat's answer to a sign-in request (SendAuth). When binding (getBind()) the auth code is
 * posted as a String for UserInfoActivity; otherwise the code signs in through WxLogin and the
 * account (LoginBean.DataBean) is posted for LoginActivity.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void initData() {
        api = WXAPIFactory.createWXAPI(this, Content.APP_ID, false);
        // handleIntent reads WeChat's extras from the launch intent and dispatches them to onReq
        // or onResp.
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
        // setIntent keeps getIntent() in step with the newly delivered intent while this instance
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Errors, cancellations and responses of other types, such as a share result, all just
        // close the screen.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        if (getBind()) {
            // Posting a bare String means every subscriber for String events receives the code.
            EventBus.getDefault().post(code);
            finish();
        } else {
            wxLogin(code);
        }
    }

    private void wxLogin(String code) {
        // Sends the code as a form field and parses the reply as LoginBean. RxLife.toMain delivers
        // the result on the main thread and ties the request to this activity's lifecycle.
        RxHttp.postForm(HttpUrl.WxLogin)
                .add("code", code)
                .asClass(LoginBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // Success requires both code 200 and non-null data. Otherwise CodeTip turns
                    // the server's code into a message and nothing is posted.
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        EventBus.getDefault().post(bean.getData());
                    } else {
                        Tip.show(CodeTip.LogingetMsg(bean.getCode()));
                    }
                    // The screen closes whether the server accepted the code or not.
                    finish();
                }, (OnError) error -> {
                    // A network or parsing error shows the send-failed message and closes the
                    // screen without posting.
                    error.show(R.string.sending_failed);
                    finish();
                });
    }
}
