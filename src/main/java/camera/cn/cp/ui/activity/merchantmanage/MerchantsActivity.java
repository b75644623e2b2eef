/*
 * Loads a list of goods from the server, lets the user pick one together with WeChat Pay, Alipay
 * or PayPal, and turns the choice into a server order whose returned payload is handed to that
 * payment SDK. Goods arrive through getGoods into mGoodsData and the adapter. The pay button
 * validates the account and calls Create_PaypalOrder, and the response's pay_type string picks the
 * SDK. Alipay results come back through mHandler to setAlipayOeder_result, and PayPal results come
 * back through the callbacks registered in initData to verifyOrderInfo. PAY_TYPE, account_type,
 * out_trade_no and SelectedPosition are shared between listeners and callbacks, and the static
 * mContext and mLifecycleOwner must be set before setBinding runs.
 */
package camera.cn.cp.ui.activity.merchantmanage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import camera.cn.cp.R;
import camera.cn.cp.alipay.PayResult;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivityMerchantsBinding;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.Tip;
import camera.cn.cp.ui.activity.LoginActivity;
import camera.cn.cp.ui.activity.QRCodeActivity;
import camera.cn.cp.ui.activity.adapter.DetailRecyclerAdapter;
import camera.cn.cp.ui.data.Base64Bean;
import camera.cn.cp.ui.data.BaseBean;
import camera.cn.cp.ui.data.GoodsBean;
import camera.cn.cp.ui.data.WXPlayBean;
import camera.cn.cp.ui.dialog.MsgDialog;
import camera.cn.cp.ui.utils.Content;
import camera.cn.cp.ui.utils.GsonUtils;
import camera.cn.cp.ui.utils.SystemUtil;
import camera.cn.cp.utils.PreferencesUtil;
import camera.cn.cp.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.dialog.Utils;
import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.shipping.OnShippingChange;
import com.paypal.checkout.shipping.ShippingChangeActions;
import com.paypal.checkout.shipping.ShippingChangeData;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rxhttp.RxHttp;

public class MerchantsActivity extends BaseActivity {
    /**
     * Value of Message.what that marks an Alipay result posted by alipay's worker thread, so
     * mHandler can recognise it.
     */
    private final static int SDK_PAY_FLAG = 1;
    private final static int SDK_AUTH_FLAG = 2;

    private static String TAG = MerchantsActivity.class.getSimpleName();
    private ActivityMerchantsBinding mBinding;
    /**
     * Set in initData and used by setBinding as the context for its loading dialog.
     */
    private static Context mContext;
    private DetailRecyclerAdapter mDetailAdapter;
    private List<GoodsBean.DataBean> mGoodsData = new ArrayList<>();
    private IWXAPI api;
    /**
     * Passed by the bind button to setBinding as the bindding_day form value; the shown code never
     * reassigns it from 0.
     */
    int auth_type = 0;
    /**
     * Selected payment method: 0 none, 1 WeChat, 2 Alipay, 3 PayPal. Only the checkbox listeners
     * and the default in initView write it.
     */
    private int PAY_TYPE = 0;
    /**
     * Kind of account typed in inputPhone: 0 for a phone number, 1 for an email. It is sent with
     * every order.
     */
    private int account_type = 0;
    /**
     * Holds the chosen method name at order time. The setBinding parameter of the same name
     * shadows it.
     */
    private String auth_code;
    /**
     * Trade number returned with an Alipay or PayPal order. setAlipayOeder_result and
     * verifyOrderInfo read it later, so it must be set before their results arrive.
     */
    private String out_trade_no = null;
    /**
     * Customer id from the order response, passed on to WXPayEntryActivity.
     */
    private String  update_uid;
    /**
     * Lifecycle owner kept statically so setBinding can tie its request to this activity; initData
     * assigns it.
     */
    private static Lifecycle mLifecycle;
    private static LifecycleOwner mLifecycleOwner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayoutView() {
        // The view is built from the generated binding, which also gives every other method its
        // typed access to the widgets.
        mBinding = ActivityMerchantsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public int getLayoutResID() {
        // Returns 0 because the layout is supplied by getLayoutView instead of a resource id.
        return 0;
    }

    @Override
    public void initData() {
        // The response callback uses mDetailAdapter, which initView creates below, so initView
        // must have run before that callback fires.
        getGoods();

        // Shows the purchase area, which also disables the code input, bind button and scan
        // button.
        setVisibility(View.VISIBLE);
        initView();
        mContext = this;
        mLifecycleOwner = this;

        // Registering here, before any checkout, ensures approvals and cancellations from
        // startPaypal reach verifyOrderInfo.
        PaypavregisterCallbacks();
    }

    /**
     * Toggles the purchase widgets together and keeps relativeLayout2 hidden either way. The
     * code-entry controls are enabled only when the purchase area is not visible.
     */
    public void setVisibility(int visibility){
        mBinding.linearLayout4.setVisibility(visibility);
        mBinding.wxplay.setVisibility(visibility);
        mBinding.RecyclerView.setVisibility(visibility);
        mBinding.relativeLayout2.setVisibility(View.GONE);
        if (visibility==View.VISIBLE){
            mBinding.inputCode.setEnabled(false);
            mBinding.checkBinding.setEnabled(false);
            mBinding.scan.setEnabled(false);
        }else {
            mBinding.inputCode.setEnabled(true);
            mBinding.checkBinding.setEnabled(true);
            mBinding.scan.setEnabled(true);
        }

    }

    /**
     * Starts the screen with a plain intent carrying no extras.
     */
    public static void launchActivity(Context context){
        context.startActivity(new Intent(context, MerchantsActivity.class));
    }

    @Override
    public void bindListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void initView() {
        mBinding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The WeChat API object must be registered with the app id before the pay button uses it
        // for isWXAppInstalled and sendReq.
        api = WXAPIFactory.createWXAPI(this, Content.APP_ID);
        api.registerApp(Content.APP_ID);

        // Opens the QR scanner and closes this screen, so the scanner does not return here.
        mBinding.scan.setOnClickListener(v -> {
            QRCodeActivity.launchActivity(this);
            finish();
        });



        mBinding.checkBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mBinding.inputCode.getText().toString().trim();
                // A code is sent only if it is non-empty and all digits: "1234" goes to
                // setBinding, while "12a4" or "" shows input_error. The isEmpty check matters
                // because isNumeric returns true for an empty string.
                if (!TextUtils.isEmpty(s)&&isNumeric(s)){
                    setBinding(s,auth_type);
                    return;
                }
                Tip.show(R.string.input_error);
            }
        });


        // The goods are shown three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.RecyclerView.setLayoutManager(gridLayoutManager);
        mDetailAdapter = new DetailRecyclerAdapter(mGoodsData, this);
        mBinding.RecyclerView.setAdapter(mDetailAdapter);
        // A tap only records the position; the pay button reads SelectedPosition when it builds
        // the order.
        mDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            Logger.d("TAG", "onItemClick:" + adapter);
            SelectedPosition = position;
        });
        // Marks the first item as selected, matching SelectedPosition's default of 0.
        mDetailAdapter.setItemSelected(0);

        // Alipay is the default method. PAY_TYPE is set by hand because the checkbox is checked
        // below before any listener is attached.
        mBinding.wxplayCheckBox.setChecked(true);
        PAY_TYPE = 2;
        mBinding.alipay.getCheckBox().setChecked(true);
        mBinding.wechatPay.getCheckBox().setChecked(false);
        mBinding.paypal.getCheckBox().setChecked(false);
        // The three listeners keep the choices mutually exclusive, and the order of steps matters.
        // Say Alipay is checked (2) and WeChat is tapped: unchecking Alipay fires its listener,
        // which sets 0; PayPal is already unchecked, so nothing fires for it; only then is
        // PAY_TYPE set to 1. Unchecking the current choice leaves 0, which the pay button rejects.
        mBinding.wechatPay.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mBinding.alipay.getCheckBox().setChecked(false);
                    mBinding.paypal.getCheckBox().setChecked(false);
                    PAY_TYPE = 1;
                }else {
                    PAY_TYPE = 0;
                }
            }
        });
        mBinding.alipay.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    mBinding.wechatPay.getCheckBox().setChecked(false);
                    mBinding.paypal.getCheckBox().setChecked(false);
                    PAY_TYPE = 2;
                }else {
                    PAY_TYPE = 0;
                }
            }
        });
        mBinding.paypal.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    mBinding.wechatPay.getCheckBox().setChecked(false);
                    mBinding.alipay.getCheckBox().setChecked(false);
                    PAY_TYPE = 3;
                }else {
                    PAY_TYPE = 0;
                }
            }
        });

        // The pay button runs in this order: a method must be chosen, the phone check applies,
        // then the account is validated and classified, then the order is created.
        mBinding.wxplay.setOnClickListener(v -> {
          if (PAY_TYPE==0){
              Tip.show(R.string.select_pay);
              return;
          }
          // WeChat and Alipay need a phone number stored in preferences; PayPal skips this check.
          // Without one, a dialog offers to open LoginActivity with bind_phone set to true, and no
          // order is made.
          if (PAY_TYPE!=3){
              String phone = PreferencesUtil.getString("phone", null);
              if (phone==null||phone.equals("")){
                  MsgDialog dialog = new MsgDialog(this, getString(R.string.not_binding_phone), getString(R.string.not_binding_phone_msg));
                  dialog.setOnClickListener(new MsgDialog.OnClickListener() {
                      @Override
                      public void onConfirm() {
                          Bundle bundle = new Bundle();
                          bundle.putBoolean("bind_phone",true);
                          launchActivity(MerchantsActivity.this, LoginActivity.class,bundle);
                      }

                      @Override
                      public void onCancel() {

                      }
                  });
                  dialog.show();
                  dialog.setTvConfirm(getString(R.string.to_bind));
                  dialog.setTvCancel(getString(R.string.cancel));
                  dialog.setContentGravity(4);
                  return;

              }
          }
            // The account must be a valid phone number (account_type 0) or, failing that, a valid
            // email (account_type 1). Anything else shows check_phone and stops.
            String account = mBinding.inputPhone.getText().toString().trim();

            boolean check_phone = camera.cn.cp.ui.utils.Utils.check_phone(account);
            if (!check_phone){
                boolean check_email = camera.cn.cp.ui.utils.Utils.check_Email(account);

                if (!check_email){
                    Tip.show(R.string.check_phone,true);
                    return;
                }
                else {
                    account_type = 1;
                }

            }else {
                account_type = 0;
            }

           // Uses the last tapped position, or 0 if nothing was tapped.
           GoodsBean.DataBean item = mDetailAdapter.getItem(SelectedPosition);

            // Sets a static flag on WXPayEntryActivity before any order is created.
            WXPayEntryActivity.setIsMerchant(true);
            // WeChat needs the app installed and an API level at least PAY_SUPPORTED_SDK_INT. The
            // server's pay_type codes differ from PAY_TYPE: WeChat 2, Alipay 1, PayPal 3. For
            // example, PAY_TYPE 1 sends pay_type 2.
            if (PAY_TYPE==1){
                boolean wxAppInstalled = api.isWXAppInstalled();
                if (!wxAppInstalled){
                    Tip.show(R.string.wechat_unstalled);
                    return;
                }
                boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                if (!isPaySupported){
                    Tip.show(R.string.not_support_wechat_pay);
                    return;
                }
                Logger.i(TAG,"wxAppInstalled:"+wxAppInstalled+"----isPaySupported:"+isPaySupported);
                auth_code = "wechat";
                Create_PaypalOrder(item ,2,account);
            }

            if (PAY_TYPE==2){
                auth_code = "alipay";
                Create_PaypalOrder(item,1,account);

            }

            if (PAY_TYPE==3){
                auth_code = "paypal";
                Create_PaypalOrder(item,3,account);

            }
        });
        // After the user confirms the dialog, opens an external shop page in whatever app handles
        // ACTION_VIEW for the URI.
        mBinding.jumpBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgDialog dialog = new MsgDialog(MerchantsActivity.this, getString(R.string.Kind_tips), getString(R.string.jump_buy_tips));
                dialog.setOnClickListener(new MsgDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        Uri uri = Uri.parse("http://shop.example/offer/item.html");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                dialog.setTvConfirm(getString(R.string.jump_business));
                dialog.setTvCancel(getString(R.string.cancel));
                dialog.setContentGravity(4);
            }
        });
    }



    /**
     * Index into the adapter of the chosen goods; it starts at 0 and only the item click listener
     * changes it.
     */
    private int SelectedPosition;


    /**
     * Returns false at the first character that is not a digit. Character.isDigit also accepts
     * non-ASCII Unicode digits, and an empty string returns true.
     */
    public static  boolean  isNumeric(String str){

        for (int i = 0;i<str.length();i++){

            if (!Character.isDigit(str.charAt(i))){

                return false;
            }

        }

        return true;

    }

    public static boolean isVaild(String num){

        // Requires the whole string to match ASCII digits 0-9. Because of the * quantifier, an
        // empty string also counts as valid.
        Pattern pattern = Pattern.compile("[0-9]*");

        Matcher matcher = pattern.matcher(num);

        if(num==null||!matcher.matches()){

            return false;

        }

        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the QRResult extra of any returned intent.
        Logger.d(TAG , "onActivityResult3:"+requestCode + "--:"+resultCode+"---:"+data.getStringExtra("QRResult"));
    }

    /**
     * Posts the binding code together with uid, token, device model and bindding_day. A code of
     * 200 stores decice_lvinfo as true and closes the screen; any other code shows the server's
     * message. The loading dialog is dismissed on the UI thread on every path.
     */
    private void setBinding(String auth_code, int bindding_day){
        Utils.Loading(mContext);
        RxHttp.postForm(HttpUrl.setBinding_Info).add("uid", PreferencesUtil.getString("uid", "0"))
                .add("token", PreferencesUtil.getString("token", "0"))
                .add("auth_code",auth_code)
                .add("binding_info", SystemUtil.getSystemModel())
                .add("bindding_day",bindding_day)
                .asClass(GoodsBean.class)
                .to(RxLife.toMain(mLifecycleOwner))
                .subscribe(bean -> {
                    Logger.d(TAG, "getGoodsList:" + bean);
                    TaskExecutor.runOnUIThread(() -> {
                        Utils.LoadingCancel();
                        if (bean.getCode()==200){
                            Tip.show(R.string.authorization_succeeded);
                            PreferencesUtil.putBoolean("decice_lvinfo",true);
                            finish();
                        }else {

                            Tip.show(bean.getMsg());
                        }
                    });
                }, (camera.cn.cp.rxhttp.OnError) info -> {
                    TaskExecutor.runOnUIThread(()->{
                        Utils.LoadingCancel();
                    });
                    info.show(R.string.sending_failed);

                });


    }

    /**
     * Requests the goods list with the stored uid and token ("0" if absent). Only a 200 response
     * replaces the list; the loading dialog is dismissed whether or not the list is replaced.
     */
    private void getGoods(){
        Utils.Loading(this);

        RxHttp.get(HttpUrl.getMerchants_Goods).add("uid", PreferencesUtil.getString("uid", "0"))
                .add("token", PreferencesUtil.getString("token", "0"))
                .asClass(GoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    Logger.d(TAG, "getGoodsList:" + data);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                if (data.getCode()==200){
                                    // The field now points to the response list, which
                                    // Create_PaypalOrder's null check later tests.
                                    mGoodsData = data.getData();
                                    mDetailAdapter.setData(mGoodsData);
                                    // Reselects the first item after the data changes, in line
                                    // with SelectedPosition's starting value.
                                    mDetailAdapter.setItemSelected(0);

                                }
                                Utils.LoadingCancel();

                            }

                    });


                }, (camera.cn.cp.rxhttp.OnError) info -> {
                    Utils.LoadingCancel();
                    info.show(R.string.sending_failed);

                });
    }


    /**
     * Creates the server order for all three methods. The form carries the account, account_type,
     * pay_type and goods_id. The response's pay_type string ("Wechat", "Alipay" or "Paypal")
     * decides which SDK receives its data.
     */
    private void Create_PaypalOrder(GoodsBean.DataBean dataBean, int pay_type,String account) {
        // Returns before the loading dialog is shown, so a null list or item leaves no dialog
        // open.
        if (mGoodsData==null||dataBean==null){
            return;
        }
        Utils.Loading(this);

        GoodsBean.DataBean bean2= new GoodsBean.DataBean();
        bean2.setGoods_id(dataBean.getGoods_id());
        bean2.setGoods_name(dataBean.getGoods_name());
        bean2.setQuantity(dataBean.getQuantity());
        bean2.setPrice(dataBean.getPrice());
        List<GoodsBean.DataBean> data = new ArrayList<>();
        data.add(bean2);

        GsonUtils.toJson(data);
        RxHttp.postForm(HttpUrl.merchants_pay).add("uid", PreferencesUtil.getString("uid", "0"))
                .add("token", PreferencesUtil.getString("token", "0"))
                .add("device_info", SystemUtil.getSystemModel())
                .add("customer_account",account)
                .add("pay_type", pay_type)
                .add("account_type",account_type)
                .add("goods_id", dataBean.getGoods_id())
                .asClass(Base64Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    Logger.d(TAG, "getAlipayOeder:" + bean);
                    if (null != bean) {
                        String data1;
                        if (bean.getCode()==200){
                            // The customer id is handed to WXPayEntryActivity before any SDK is
                            // started.
                            update_uid = bean.getUpdate_Uid();
                            WXPayEntryActivity.setCustomer_id(update_uid);
                            data1 = bean.getData();
                            if (bean.getPay_type().equals("Wechat")){
                                // For WeChat, the data is Base64-encoded JSON. It is decoded into
                                // the fields of a PayReq, which sendReq passes to the WeChat app.
                                String decode = decryptBASE64(data1);
                                WXPlayBean.DataBean dataBean1 = GsonUtils.fromJson(decode, WXPlayBean.DataBean.class);

                                PayReq request = new PayReq();
                                request.appId = dataBean1.getAppid();
                                request.partnerId = dataBean1.getPartnerid();
                                request.prepayId = dataBean1.getPrepayid();
                                request.nonceStr = dataBean1.getNoncestr();
                                request.timeStamp = dataBean1.getTimestamp();
                                request.packageValue = dataBean1.getPackageX();
                                request.sign = dataBean1.getSign();
                                request.extData = "app data";
                                Logger.d(TAG, "pageList:2" + request + "----:"+dataBean1.getOut_trade_no());

                                api.sendReq(request);
                                // The WeChat trade number goes to preferences under out_trade_no,
                                // not into the field used by the Alipay and PayPal paths.
                                PreferencesUtil.putString("out_trade_no",dataBean1.getOut_trade_no());

                            }
                            if (bean.getPay_type().equals("Alipay")){
                                alipay(bean.getData());
                                // This assignment follows alipay(), but the result comes back as a
                                // message to mHandler, which runs on the main thread after this
                                // main-thread callback returns. The trade number is therefore in
                                // place before setAlipayOeder_result reads it.
                                out_trade_no = bean.getOut_trade_no();

                            }
                            if (bean.getPay_type().equals("Paypal")){
                                // For PayPal, the data is the order id that startPaypal hands to
                                // the checkout.
                                startPaypal(bean.getData());
                                out_trade_no = bean.getOut_trade_no();
                            }

                        }else if (bean.getCode()==401){
                            // A 401 sends the user to log in and returns early after dismissing
                            // the dialog.
                            LoginActivity.launchActivity(this);
                            Utils.LoadingCancel();
                            return;
                        }else {
                            Tip.show(R.string.order_failed);
                        }

                    }
                    Utils.LoadingCancel();
                }, (camera.cn.cp.rxhttp.OnError) info -> {

                    Utils.LoadingCancel();
                    info.show(R.string.sending_failed);

                });
    }

    /**
     * Created on the main thread, so it receives alipay's worker-thread result there. It reports
     * every result to the server, and only status "9000" shows the success toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {

                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Logger.i(TAG,"\nresultInfo :"+resultInfo +
                        "\nresultStatus :"+resultStatus+"\nmsg.obj :"+GsonUtils.toJson(msg.obj));

                setAlipayOeder_result(payResult);

                if (TextUtils.equals(resultStatus, "9000")) {

                    Toast.makeText(MerchantsActivity.this, R.string.play_success, Toast.LENGTH_SHORT).show();


                } else {

                    Toast.makeText(MerchantsActivity.this, R.string.play_payerror, Toast.LENGTH_SHORT).show();

                }

                Utils.LoadingCancel();
            }

        }
    };

    /**
     * Passes the server-created order id to the checkout through CreateOrderActions, so no order
     * is created on the client.
     */
    public void startPaypal(String OrderId)
    {
        PayPalCheckout.startCheckout(new CreateOrder() {
            @Override
            public void create(@NotNull CreateOrderActions createOrderActions) {
                Logger.i(TAG,"OrderId:"+OrderId);
                createOrderActions.set(OrderId);
            }
        });
    }

    /**
     * Approval verifies the PayPal order id against out_trade_no. Cancellation also calls
     * verifyOrderInfo, but with a null order id, then dismisses loading. An error only dismisses
     * loading and logs. Shipping changes are logged and nothing else.
     */
    public void PaypavregisterCallbacks() {

        PayPalCheckout.registerCallbacks(
                new OnApprove() {
                    @Override
                    public void onApprove(@NotNull Approval approval) {

                        Logger.i(TAG, "\n\napproval:" + GsonUtils.toJson(approval.getData()));
                        Logger.i(TAG, "\n\napproval:" + approval.getData().component1());
                        Logger.i(TAG, "\n\napproval:" + approval.getData().component2());
                        Logger.i(TAG, "\n\napproval:" + approval.getData().component3());
                        Logger.i(TAG, "\n\napproval:" + approval.getData().component4());
                        Logger.i(TAG, "\n\napproval:" + approval.getData().component5());
                        Logger.i(TAG, "\n\napproval:" + approval.getData().component6());
                        Logger.i(TAG, "\n\napproval:" + approval.getData().component7());

                        String orderId = approval.getData().getOrderId();
                        verifyOrderInfo(orderId,out_trade_no);

                    }
                },

                new OnShippingChange() {
                    @Override
                    public void onShippingChanged(@NonNull ShippingChangeData shippingChangeData, @NonNull ShippingChangeActions shippingChangeActions) {
                        Logger.i(TAG, "shippingChangeData:" + shippingChangeData);
                        Logger.i(TAG, "shippingChangeActions:" + shippingChangeActions);

                    }
                },


                new OnCancel() {
                    @Override
                    public void onCancel() {

                        verifyOrderInfo(null,out_trade_no);
                        Utils.LoadingCancel();
                        Tip.show(R.string.pay_cancel);
                        Logger.i(TAG, "onCancel:");
                    }
                },

                new OnError() {
                    @Override
                    public void onError(@NotNull ErrorInfo errorInfo) {

                        Utils.LoadingCancel();
                        Logger.i(TAG, "ErrorInfo:" + errorInfo.getError());

                    }
                }

        );

    }


    public void  verifyOrderInfo(String orderId,String out_trade_no){
        // Shows the loading dialog on the UI thread, because callers include the PayPal callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.Loading(MerchantsActivity.this);
            }
        });

        RxHttp.postForm(HttpUrl.verifyOrderInfo)
                .add("uid", PreferencesUtil.getString("uid", "0"))
                .add("token", PreferencesUtil.getString("token", "0"))
                .add("order_id",orderId)
                .add("out_trade_no", out_trade_no)
                .asClass(BaseBean.class)
                .to(RxLife.toMain(MerchantsActivity.this))
                .subscribe(BaseBean->{

                    Logger.d(TAG,"verifyOrderInfo:"+BaseBean.getMsg());
                    TaskExecutor.runOnUIThread(()->{
                        // A success toast appears only for 200; the dialog is dismissed in every
                        // case.
                        if (BaseBean.getCode()==200){

                            Tip.show(R.string.play_success);

                        }
                        Utils.LoadingCancel();
                    });


                }, (camera.cn.cp.rxhttp.OnError) info -> {

                    TaskExecutor.runOnUIThread(()->{

                        Utils.LoadingCancel();
                    });
                    info.show(R.string.sending_failed);
                });


    }



    /**
     * Reports the raw Alipay result fields, with out_trade_no and order_type 1, to the server. A
     * null result sends nothing. A 401 opens login without dismissing the dialog here; mHandler
     * dismisses it afterwards.
     */
    private void setAlipayOeder_result(PayResult payResult) {
        if (payResult==null){
            return;
        }
        RxHttp.postForm(HttpUrl.alipay_result).add("uid", PreferencesUtil.getString("uid", "0"))
                .add("resultStatus", payResult.getResultStatus())
                .add("result",payResult.getResult())
                .add("memo",payResult.getMemo())
                .add("token",PreferencesUtil.getString("token","0"))
                .add("out_trade_no",out_trade_no)
                .add("order_type",1)
                .asClass(Base64Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {

                    Logger.d(TAG, "pageList:" + bean);
                    if (null != bean) {
                        if (bean.getCode()==401){
                            LoginActivity.launchActivity(this);
                            return;
                        }
                    }
                    Utils.LoadingCancel();
                }, (camera.cn.cp.rxhttp.OnError) info -> {

                    Utils.LoadingCancel();
                    info.show(R.string.sending_failed);

                });

    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map reaches
     * the main thread only through mHandler tagged SDK_PAY_FLAG.
     */
    public void alipay(String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MerchantsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    // Decodes a no-wrap Base64 string into UTF-8 text
    public static String decryptBASE64(String key) throws Exception {
        // NO_WRAP is the flag given for decoding here. Input that is not valid Base64 makes
        // Base64.decode throw IllegalArgumentException, so the declared Exception also covers
        // decode failures.
        byte[] bytes = Base64.decode(key,Base64.NO_WRAP);

        return new String(bytes,"utf-8");
    }



}
