/*
 * Runs a login screen that signs a user in with a phone or email verification code, or starts
 * WeChat authorization. When the "bind_phone" extra is true, the same screen instead binds a phone
 * to the account already stored in preferences. initData wires the views and registers the WeChat
 * API, and onResume switches the layout into bind mode. Clicks route through onClick to getCode,
 * Login or Bind_Phone, and Bind_Phone can lead on to registered_merge. Successful results write
 * token, uid, phone and login flags through PreferencesUtil and then finish. The shared field
 * count drives a resend countdown through mHandler, and an EventBus subscription lets a posted
 * LoginBean.DataBean complete the login.
 */
package camera.cn.cp.ui.acitvityen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import camera.cn.cp.MainActivity2;
import camera.cn.cp.R;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivityLoginBinding;
import camera.cn.cp.rxhttp.ErrorInfo;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.OnError;
import camera.cn.cp.rxhttp.Tip;
import camera.cn.cp.ui.activity.GreenMainActivity;
import camera.cn.cp.ui.activity.UserServicesActivity;
import camera.cn.cp.ui.data.Base64Bean;
import camera.cn.cp.ui.data.BaseBean;
import camera.cn.cp.ui.data.LoginBean;
import camera.cn.cp.ui.dialog.MsgDialog;
import camera.cn.cp.ui.utils.CodeTip;
import camera.cn.cp.ui.utils.Content;
import camera.cn.cp.ui.utils.GsonUtils;
import camera.cn.cp.ui.utils.RegexUtils;
import camera.cn.cp.utils.PreferencesUtil;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.dialog.Utils;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class LoginActivityEn extends BaseActivity implements View.OnClickListener {
    /**
     * Serves as both the handler message code and the countdown start in seconds; count equal to
     * this value means no countdown is running.
     */
    private static final int SENDRUNTIME = 60;
    private static final int CANCEL = 2;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private static final int runTime = 1000;
    private ImageView  mWxlogin;
    private TextView mLoginProtocol;
    Button mGetCode;

    /**
     * Seconds left before another code can be requested; the handler resets it to SENDRUNTIME when
     * the countdown reaches zero.
     */
    int count = SENDRUNTIME;
    private IWXAPI api;


    private ActivityLoginBinding mLoginBinding;
    private ConstraintLayout bindingRoot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive posted DataBean objects on the main thread;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View getLayoutView() {
        // onResume and initData both read mLoginBinding, so they rely on this inflation having run
        // first.
        mLoginBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        bindingRoot = mLoginBinding.getRoot();
        return bindingRoot;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is read again on every resume, but bundleBoolean only changes when extras
        // exist.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundleBoolean = bundle.getBoolean("bind_phone", false);
        }
        // Bind mode hides WeChat login, the protocol checkbox and the protocol text, and relabels
        // the button; onClick then sends the login button to Bind_Phone and skips the checkbox
        // check.
        if (bundleBoolean) {
            mLoginBinding.wxLogin.setVisibility(View.GONE);
            mLoginBinding.login.setText(R.string.confirm_bind);
            mLoginBinding.textView.setText(R.string.binding_phone);
            mLoginBinding.loginCheckbox.setVisibility(View.GONE);
            mLoginBinding.loginProtocol.setVisibility(View.GONE);
        }
        Logger.i(TAG, "bundleBoolean:" + bundleBoolean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginBean.DataBean dataBean) {
        // Stores the same keys as Login plus WxOpenid, but unlike Login it just finishes without
        // opening another screen.
        Tip.show(R.string.loging_success);
        //保存登录成功之后的token等
        PreferencesUtil.putString("token", dataBean.getToken());
        PreferencesUtil.putString("uid", String.valueOf(dataBean.getId()));
        PreferencesUtil.putString("WxOpenid", dataBean.getWx_openid());
        PreferencesUtil.putString("login_info", GsonUtils.toJson(dataBean));
        PreferencesUtil.putBoolean("login", true);
        PreferencesUtil.putString("phone", dataBean.getPhone());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued ticks stops a running countdown from touching the button after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // api is later used by the WeChat button to check installation and send the authorization
        // request.
        api = WXAPIFactory.createWXAPI(this, Content.APP_ID, true);
        // 将该app注册到微信
        api.registerApp(Content.APP_ID);
        mGetCode = mLoginBinding.getCode;


        mLoginProtocol = mLoginBinding.loginProtocol;
        mPhone = mLoginBinding.phone;
        mCode = mLoginBinding.code;
        mWxlogin = mLoginBinding.wxLogin;
        // Must run after mLoginProtocol is assigned; it turns part of the protocol text into a
        // link.
        callService(mLoginProtocol.getText().toString(), mLoginProtocol);
        mGetCode.setOnClickListener(this);
        mLoginProtocol.setOnClickListener(this);
        mLoginBinding.login.setOnClickListener(this);
        mLoginBinding.loginClose.setOnClickListener(this);

        mWxlogin.setOnClickListener(this);


    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutResID() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so the superclass's back handling in onKeyDown
        // is skipped; other keys still go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the screen with no extras, so bind mode stays off.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, LoginActivityEn.class);
        context.startActivity(intent);
    }


    // 验证码重发倒计时
    @SuppressLint("NonConstantResourceId")
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick shows the current count, then either stops or schedules the next tick and
            // decrements. From 60 the button shows 60, 59 … 1, then "0 S"; on that tick count is
            // 0, so the text, background and colour are restored and count returns to 60, enabling
            // new requests.
            if (msg.what == SENDRUNTIME) {
                mGetCode.setText(count + " S " + getResources().getString(R.string.resend));
                if (count <= 0) {
                    mHandler.removeMessages(SENDRUNTIME);
                    mGetCode.setText(R.string.get_code);
                    mGetCode.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mGetCode.setTextColor(getResources().getColor(R.color.login_et));
                    count = SENDRUNTIME;
                    return false;
                }
                mHandler.sendEmptyMessageDelayed(SENDRUNTIME, runTime);
                count--;
            }
            return false;
        }
    });
    private String TAG = "LoginActivityEn";
    private String mInputPhone = "";
    /**
     * code_type values sent by getCode: 0 for a phone number, 1 for an email.
     */
    private static final int sendGetCodeSFirst = 0;
    private static final int sendGetCodeSEmial = 1;
    /**
     * True only when the launching intent carried bind_phone=true.
     */
    private boolean bundleBoolean = false;

    private EditText mPhone;
    private EditText mCode;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        //验证手机号码
        switch (view.getId()) {
            case R.id.get_code:
                // A new code is requested only when no countdown is running.
                if (count == SENDRUNTIME) {
                    //邮箱和手机的验证必须要写一起
                    mInputPhone = mPhone.getText().toString().trim();
                    if (!check_phone(mInputPhone)) {
                        if (check_Email(mInputPhone)) {
                            getCode(mInputPhone, sendGetCodeSEmial);
                        } else {
                            Tip.show(R.string.check_phone, true);
                        }
                    } else {
                        getCode(mInputPhone, sendGetCodeSFirst);
                    }
                } else {
                    // While counting down, the user only sees the seconds remaining.
                    Tip.show(count + " S " + getResources().getString(R.string.resends));
                }
                break;
            case R.id.wx_login:
                // The protocol checkbox must be ticked before WeChat authorization starts.
                if (!mLoginBinding.loginCheckbox.isChecked()) {
                    Tip.show(R.string.check_login_protocol);
                    return;
                }
                Logger.i(TAG, "SendAuth:" + api.isWXAppInstalled());
                setBind(false);

                SendAuth.Req req = new SendAuth.Req();
                // The authorization request uses the user-info scope and a fixed state string; its
                // result is not handled in this method.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);

                break;
            case R.id.login:
                // Both the account and the code are lowercased before they are sent.
                mInputPhone = mPhone.getText().toString().trim().toLowerCase();
                String passWord = mCode.getText().toString().trim().toLowerCase();
                //验证码登录
                int logFault=0;
                if (!check_phone(mInputPhone)) {
                    if (check_Email(mInputPhone)) {
                        logFault = logFault_email;
                    } else {
                        Tip.show(R.string.check_phone, true);
                        return;
                    }

                }
                // toString never yields null, so in practice only the empty check applies.
                if (passWord == null || passWord.isEmpty()) {
                    Tip.show(R.string.check_code, true);
                    return;
                }
                if (bundleBoolean) {
                    Bind_Phone(mInputPhone,passWord);
                }else {
                    if (!mLoginBinding.loginCheckbox.isChecked()) {
                        Tip.show(R.string.check_login_protocol);
                        return;
                    }

                    // The same input goes as both phone and email; login_type tells the server
                    // which one it is.
                    Login(mInputPhone,mInputPhone,  passWord,logFault);
                }
                break;
            case R.id.login_close:
                // In bind mode close just finishes; otherwise it opens MainActivity2 before
                // finishing.
                if (bundleBoolean){
                    finish();
                    return;
                }
                startActivity(new Intent(this, MainActivity2.class));
                finish();
                break;
        }
    }

    private void callService(@NonNull String text, TextView view) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The text must contain "《"; otherwise startIndex is -1 and setSpan throws. The span runs
        // from that character to the end of the text.
        int startIndex = text.indexOf("《");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                UserServicesActivity.launchActivity(LoginActivityEn.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link text instead of using the default link colour.
                ds.setColor(getResources().getColor(R.color.login_bg_end));
            }
        }, startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight colour of 0 is transparent, so tapping the link leaves no highlight.
        view.setHighlightColor(0);
        view.setText(spannable);
        // ClickableSpan only receives taps when LinkMovementMethod is installed.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 输入手机有效性验证
     */
    public boolean check_phone(String phone) {
        if (phone == null) {
            return false;
        }
        // Null is rejected here; all other validation is delegated to RegexUtils.
        return RegexUtils.isMobileExact(phone);
    }

    /**
     * 输入邮箱有效性验证
     */
    public boolean check_Email(String mail) {
        if (mail == null) {
            return false;
        }
        boolean isEmail = RegexUtils.isEmail(mail);
        // Shows the invalid-input tip itself, so callers get feedback without adding their own.
        if (!isEmail) {
            Tip.show(R.string.check_phone, true);
        }
        return isEmail;
    }


    public void getCode(String mInputPhone, int codeType) {
        Utils.Loading(this);
        // The same input is sent as both phone and email, and code_type distinguishes them. The
        // loading dialog is cancelled on both success and error.
        RxHttp.get(HttpUrl.get_phonecode)
                .add("phone", mInputPhone)
                .add("email", mInputPhone)
                .add("code_type", codeType)
                .asClass(Base64Bean.class)
                .to(RxLife.toMain(this))
                .subscribe((pageList) -> {
                    Logger.d(TAG, "pageList:" + pageList);
                    Tip.show(pageList.getMsg());
                    Utils.LoadingCancel();
                    // The first SENDRUNTIME message starts the countdown, and the button switches
                    // to its disabled look.
                    mHandler.sendEmptyMessage(SENDRUNTIME);
                    mGetCode.setBackgroundResource(R.drawable.login_butt_codebg_off);
                    mGetCode.setTextColor(getResources().getColor(R.color.black));
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Utils.LoadingCancel();
                        error.show(R.string.sending_failed);
                    }

                });
    }

    /**
     * login_type value for email login; phone login uses 0.
     */
    int logFault_email = 1;

    /***
     *
     * @param phone  手机号
     * @param email  邮箱
     * @param code  登录验证码
     * @param logFault 0 手机号登录， 1 邮箱登录
     */
    public void Login(String phone,String email,  String code,int logFault) {
        Utils.Loading(this);
        // Success requires code 200 and non-null data. The token, uid, phone, login flag and JSON
        // login info are then stored, MainActivity2 opens and this screen finishes. Other codes
        // are turned into a message by CodeTip.LogingetMsg.
        RxHttp.postForm(HttpUrl.Login)
                .add("phone", phone)
                .add("email", email)
                .add("smscode", code)
                .add("login_type", logFault)
                .asClass(LoginBean.class)
                .to(RxLife.toMain(this))
                .subscribe((data) -> {
                    Logger.i(TAG, "data:" + data);
                    if (data != null) {
                        runOnUiThread(() -> {
                            Logger.i(TAG, "getCode:" + data);
                            int codes = data.getCode();
                            Logger.i(TAG, "code:" + codes);
                            if (codes == 200 && data.getData() != null) {
                                Tip.show(R.string.loging_success);
                                PreferencesUtil.putString("token", data.getData().getToken());
                                PreferencesUtil.putString("uid", String.valueOf(data.getData().getId()));
                                PreferencesUtil.putString("phone", data.getData().getPhone());
                                PreferencesUtil.putBoolean("login", true);
                                String loginInfo = GsonUtils.toJson(data.getData());//使用GSON 转成Json字符串
                                PreferencesUtil.putString("login_info", loginInfo);
                                launchActivity(LoginActivityEn.this, MainActivity2.class);
                                finish();
                            } else {
                                Tip.show(CodeTip.LogingetMsg(codes));
                            }
                        });
                    }
                    // Runs even when data is null, so the loading dialog never stays open after a
                    // response.
                    Utils.LoadingCancel();
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Utils.LoadingCancel();
                        error.show(R.string.sending_failed);
                    }

                });

    }

    //绑定手机
    public void Bind_Phone(String phone, String  smsCode) {
        Utils.Loading(this);
        // Binding sends the uid and token stored by an earlier login, with null defaults when they
        // are missing, plus bindType 1.
        RxHttp.postForm(HttpUrl.BindWxandPhone)
                .add("phone", phone)
                .add("smsCode", smsCode)
                .add("bindType", 1)
                .add("uid", PreferencesUtil.getString("uid", null))
                .add("token", PreferencesUtil.getString("token", null))
                .asClass(BaseBean.class)
                .to(RxLife.toMain(this))
                .subscribe((data) -> {
                    Logger.i(TAG, "data:" + data);
                    if (data != null) {
                        Logger.i(TAG, "getCode:" + data);
                        int codes = data.getCode();
                        Logger.i(TAG, "code:" + codes);
                        // On 200 only the phone is saved before moving on to GreenMainActivity.
                        if (codes == 200) {
                            PreferencesUtil.putString("phone", phone);
                            Tip.show(R.string.binding_succeeded);
                            launchActivity(LoginActivityEn.this, GreenMainActivity.class);
                            finish();
                        } else if (codes == 1008) {
                          MsgDialog dialog =  new MsgDialog(this,getString(R.string.tips),getString(R.string.registered_phone));
                            dialog.setOnClickListener(new MsgDialog.OnClickListener() {
                                @Override
                                public void onConfirm() {
                                    registered_merge(data.getUpdate_Uid(),1);
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                            dialog.show();
                            dialog.setTvConfirm(getString(R.string.merge_confirm));
                            dialog.setTvCancel(getString(R.string.merge_cancel));
                        } else {
                            // All other codes are mapped to a message by CodeTip.getMsg.
                            Tip.show(CodeTip.getMsg(codes, this));
                        }
                    }
                    Utils.LoadingCancel();
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Utils.LoadingCancel();
                        error.show(R.string.sending_failed);
                    }

                });
    }

    //绑定账号合并
    public void registered_merge(String updateUid,int update_type) {
        Utils.Loading(this);
        // Merges the stored account with updateUid, using "" when token or uid is missing. On 200
        // it calls Preferences_Remove before opening MainActivity2, and any other code shows the
        // binding failure tip.
        RxHttp.postForm(HttpUrl.registered_merge)
                .add("token", PreferencesUtil.getString("token",""))
                .add("uid", PreferencesUtil.getString("uid",""))
                .add("update_uid", updateUid)
                .add("update_type", update_type)
                .asClass(BaseBean.class)
                .to(RxLife.toMain(this))
                .subscribe((data) -> {
                    Logger.i(TAG, "data:" + data);
                    if (data != null) {
                        Logger.i(TAG, "getCode:" + data);
                        int codes = data.getCode();
                        if (codes == 200) {
                            Tip.show(R.string.binding_succeeded);
                            camera.cn.cp.ui.utils.Utils.Preferences_Remove();
                            launchActivity(LoginActivityEn.this, MainActivity2.class);
                            finish();
                        } else {
                            Tip.show(R.string.binding_failure);
                        }
                    }
                    Utils.LoadingCancel();
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        Utils.LoadingCancel();
                        error.show(R.string.sending_failed);
                    }

                });
    }

}
