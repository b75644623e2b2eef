/*
 * Runs a cancelled WeChat payment against the server from AppServer.ensureStarted().
 * Accounts.phone signs in, and a CreatePay call stores out_trade_no as the renewal screen would.
 * UserInfoActivity then loads the account, and WXPayEntryActivity.onResp receives ERR_USER_CANCEL.
 * The test expects the pay_cancel toast and an end-time row that reloads to the time_end text.
 */
package camera.cn.cp.wxapi;

import static org.junit.Assert.assertEquals;

import camera.cn.cp.R;
import camera.cn.cp.ui.activity.UserInfoActivity;
import camera.cn.cp.utils.PreferencesUtil;

import com.allen.library.SuperTextView;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void weChatPayAnswerIsReportedAndTheAccountReloadsItsTime() throws IOException {
        // After sign-in the uid and token in preferences are the ones the order form below sends.
        Accounts.phone("13900000601");
        // a WeChat order as the renewal screen creates it, its number stored for WXPayEntryActivity
        FormBody form = new FormBody.Builder().add("uid", PreferencesUtil.getString("uid", ""))
                .add("token", PreferencesUtil.getString("token", "")).add("pay_type", "2")
                .add("detail", "[{\"goods_id\":\"1001\"}]").build();
        // try-with-resources closes the response once out_trade_no has been read from its JSON
        // body.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(AppServer.ensureStarted().address() + "/souing/CreatePay").post(form).build()).execute()) {
            PreferencesUtil.putString("out_trade_no",
                    JsonParser.parseString(r.body().string()).getAsJsonObject().get("out_trade_no").getAsString());
        }
        ActivityController<UserInfoActivity> account = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = account.get();
        SuperTextView endTime = info.findViewById(R.id.end_time);
        // Waiting for the phone row means the account has loaded before the payment answer
        // arrives.
        Accounts.waitFor(() -> "13900000601".equals(((SuperTextView) info.findViewById(R.id.phone)).getRightString()));

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly on a fresh WXPayEntryActivity with a cancel code.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);

        // The end-time row reloads to text beginning with time_end even though the payment was
        // cancelled.
        Accounts.waitFor(() -> endTime.getRightString().startsWith(info.getString(R.string.time_end)));
        assertEquals(info.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        account.pause().stop().destroy(); // stops listening on EventBus
    }
}
