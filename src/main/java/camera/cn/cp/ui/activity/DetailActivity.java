/*
 * Shows a three-column grid of purchasable goods and lets the user pay for the selected one with
 * WeChat Pay, Alipay or PayPal, or redeem a numeric code to bind this device. The goods list is
 * fetched once in initData; tapping an item records SelectedPosition, and the pay button combines
 * that item with the PAY_TYPE picked by three mutually exclusive checkboxes. Create_PaypalOrder
 * posts the order to the server and dispatches the response on its pay_type string to the WeChat
 * SDK, to alipay() on a worker thread whose result returns through mHandler, or to PayPal
 * checkout. PayPal results come back through callbacks registered in initData, and both the Alipay
 * and PayPal paths report back to the server using the out_trade_no kept from the order response.
 */
package camera.cn.cp.ui.activity;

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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import camera.cn.cp.R;
import camera.cn.cp.alipay.PayResult;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivityDetailBinding;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.Tip;
import camera.cn.cp.ui.activity.adapter.DetailRecyclerAdapter;
import camera.cn.cp.ui.data.Base64Bean;
import camera.cn.cp.ui.data.BaseBean;
import camera.cn.cp.ui.data.GoodsBean;
import camera.cn.cp.ui.data.WXPlayBean;
import camera.cn.cp.ui.utils.Content;
import camera.cn.cp.ui.dialog.MsgDialog;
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
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.shipping.OnShippingChange;
import com.paypal.checkout.shipping.ShippingChangeActions;
import com.paypal.checkout.shipping.ShippingChangeData;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rxhttp.RxHttp;

public class DetailActivity  extends BaseActivity {
    private static String TAG = DetailActivity.class.getSimpleName();
    private ActivityDetailBinding mBinding;
    /**
     * Starts empty and is replaced by the server list in getGoods; the order methods only check it
     * for null, never for size.
     */
    private List<GoodsBean.DataBean> mGoodsData = new ArrayList<>();
    private DetailRecyclerAdapter mDetailAdapter ;
    private static Lifecycle mLifecycle;
    /**
     * Index into the adapter set by item taps; it starts at 0, which matches the item the adapter
     * marks selected by default.
     */
    private  int SelectedPosition;
    private IWXAPI api;
    /**
     * Static so the setBinding request can show its loading dialog and bind its lifecycle without
     * a direct activity reference; both fields are assigned in initData.
     */
    private static Context mContext;
    private static LifecycleOwner mLifecycleOwner;
    /**
     * Holds the payment name ("wechat", "alipay" or "paypal") chosen in the pay click handler, and
     * is sent as the auth_code form field with the order.
     */
    private String auth_code;
    /**
     * Passed to setBinding as the bindding_day value; nothing in this class changes it from 0.
     */
    int auth_type=0;

    private int PAY_TYPE = 0;// 0 none，1 wechat，2 alipay，3 paypal
    /**
     * Filled from the order response for Alipay and PayPal, then sent back by
     * setAlipayOeder_result and verifyOrderInfo so the server can match the result to its order.
     */
    private String out_trade_no =null; //订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View getLayoutView() {
        // Inflates the view binding that every other method reads through mBinding, so it has to
        // exist before initData and initView run.
        mBinding = ActivityDetailBinding.inflate(getLayoutInflater());

        return mBinding.getRoot();
    }

    @Override
    public int getLayoutResID() {
        return 0;
    }

    @Override
    public void initData() {
        // The goods request is sent before initView creates mDetailAdapter, but its response is
        // delivered on the main thread, so it cannot run until initData has returned and the
        // adapter exists.
        getGoods();
        setVisibility(View.VISIBLE);
        initView();
        mContext=this;
        mLifecycleOwner = this;
        // PayPal callbacks are registered here once, ahead of any startPaypal call, so approval,
        // cancel and error events reach this activity.
        PaypavregisterCallbacks();
    }


    /**
     * Switches the screen between the shopping controls and the code-entry controls: passing
     * VISIBLE shows the goods and pay button and disables code input, the binding button and
     * scanning; any other value re-enables those three.
     */
    public void setVisibility(int visibility){
        mBinding.linearLayout4.setVisibility(visibility);
        mBinding.wxplay.setVisibility(visibility);
        // Hidden no matter what visibility is passed.
        mBinding.relativeLayout2.setVisibility(View.GONE);
        mBinding.RecyclerView.setVisibility(visibility);
        if(View.VISIBLE == visibility){
            mBinding.inputCode.setEnabled(false);
            mBinding.checkBinding.setEnabled(false);
            mBinding.scan.setEnabled(false);
        }else {
            mBinding.inputCode.setEnabled(true);
            mBinding.checkBinding.setEnabled(true);
            mBinding.scan.setEnabled(true);
        }

    }


    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, DetailActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        mBinding.ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DetailActivity.this.finish();
            }
        });

        // Creates the WeChat API client and registers the app id before any PayReq can be sent
        // through it in the order response.
        api = WXAPIFactory.createWXAPI(this, Content.APP_ID);
        api.registerApp(Content.APP_ID);
        // Opens the QR scanner and closes this screen, so a scan result does not come back here.
        mBinding.scan.setOnClickListener((v)->{
            QRCodeActivity.launchActivity(DetailActivity.this);
            DetailActivity.this.finish();
        });
        mBinding.checkBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = mBinding.inputCode.getText().toString().trim();
                // isNumeric returns true for an empty string, so the emptiness check is what
                // rejects blank input; for example "123" goes to setBinding, while "12a" or ""
                // shows the input error tip.
                if (!TextUtils.isEmpty(str) && isNumeric(str) ){
                    setBinding(str,auth_type);
                    return;
                }
                Tip.show(R.string.input_error);
            }
        });
        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.RecyclerView.setLayoutManager(gridLayoutManager);
        mDetailAdapter = new DetailRecyclerAdapter(mGoodsData, this);
        mBinding.RecyclerView.setAdapter(mDetailAdapter);

        // Only records the tapped index; the order is built from it when the pay button is
        // pressed.
        mDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            Logger.d("TAG", "onItemClick:" +adapter);
            SelectedPosition = position;
        });

        mDetailAdapter.setItemSelected(0);
        mBinding.wxplayCheckBox.setChecked(true);
        // Alipay is the default method; PAY_TYPE is set directly because the checkbox listeners
        // below are attached after these setChecked calls and do not fire for them.
        PAY_TYPE=2;
        mBinding.alipay.getCheckBox().setChecked(true);
        mBinding.wechatPay.getCheckBox().setChecked(false);
        mBinding.paypal.getCheckBox().setChecked(false);
        mBinding.wechatPay.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mBinding.alipay.getCheckBox().setChecked(false);
                    mBinding.paypal.getCheckBox().setChecked(false);
                    // The assignment comes after the other boxes are unchecked because unchecking
                    // a checked box fires its listener, which sets PAY_TYPE to 0; doing it last
                    // leaves the value for this method.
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

        mBinding.wxplay.setOnClickListener((v)->{
            // PAY_TYPE is 0 only when the user has unchecked the current method, so no method is
            // chosen.
            if (PAY_TYPE == 0){
                Tip.show(R.string.select_pay);
                return;
            }else if (PAY_TYPE != 3){
                String phone = PreferencesUtil.getString("phone",null);
                if (phone == null || phone.equals("")){
                    MsgDialog dialog  = new MsgDialog(DetailActivity.this,getString(R.string.not_binding_phone),getString(R.string.not_binding_phone_msg));
                    dialog.setOnClickListener(new MsgDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bind_phone",true);
                            launchActivity(DetailActivity.this,LoginActivity.class,bundle);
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

            // Takes the item at the last tapped position, or position 0 if none was tapped.
            GoodsBean.DataBean dataBean = mDetailAdapter.getItem(SelectedPosition);
            boolean isPaySupported = false;
            WXPayEntryActivity.setIsMerchant(false);
            if(PAY_TYPE ==1){
                // WeChat must be installed and report a supported API level at or above a fixed
                // minimum; otherwise a tip is shown and no order is created.
                boolean wxAppInstalled = api.isWXAppInstalled();
                if (!wxAppInstalled){
                    Tip.show(R.string.wechat_unstalled);
                    return;
                }
                if(api.getWXAppSupportAPI() >= 570425345 ){
                    isPaySupported = true;
                }
                if (!isPaySupported){
                    Tip.show(R.string.not_support_wechat_pay);
                    return;
                }
                Logger.i(TAG,"wxAppInstalled:"+wxAppInstalled+"----isPaySupported:"+isPaySupported);
                auth_code = "wechat";
                // The server uses its own codes, so the local PAY_TYPE 1 (WeChat) is sent as
                // pay_type 2.
                Create_PaypalOrder(dataBean,2);
            }
            if(PAY_TYPE ==2){
                auth_code = "alipay";
                // Local PAY_TYPE 2 (Alipay) is sent as pay_type 1, while PayPal keeps 3 on both
                // sides.
                Create_PaypalOrder(dataBean,1);
            }

            if (PAY_TYPE == 3){
                auth_code = "paypal";
                Create_PaypalOrder(dataBean,3);
            }
        });

        mBinding.jumpBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgDialog dialog  = new MsgDialog(DetailActivity.this,getString(R.string.Kind_tips),getString(R.string.jump_buy_tips));
                dialog.setOnClickListener(new MsgDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // After the user confirms, the product page is opened in an external
                        // browser activity in a new task.
                        Uri uri = Uri.parse("http://m.shop.example/offer/product.html");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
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
     * Returns true only if every character is a digit; an empty string returns true because the
     * loop never runs. Character.isDigit also accepts digits from non-Latin scripts.
     */
    public static boolean isNumeric(String str){
        for (int i = 0; i < str.length(); i++){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * Matches the text against "[0-9]*", so only ASCII digits pass, and an empty string matches
     * and returns true.
     */
    public static boolean isVaild(String text) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(text);
        if (text == null || !isNum.matches()) {
            return false;
        } else {
            return true;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult3:" + requestCode + "--:" + resultCode + "---:"+data.getStringExtra("QRResult") );
    }

    @Override
    public void bindListener() {

    }

    /**
     * Posts the entered code with uid, token, device model and bindding_day to the binding
     * endpoint; on code 200 it stores "decice_lvinfo" as true and closes the screen, and on any
     * other code it shows the server message.
     */
    private void setBinding( String auth_code, int bindding_day){

        // Uses the static context and lifecycle owner set in initData, so this must not be called
        // before initData.
        Utils.Loading(mContext);
        RxHttp.postForm(HttpUrl.setBinding_Info)
                .add("uid",PreferencesUtil.getString("uid","0"))
                .add("token", PreferencesUtil.getString("token","0"))
                .add("auth_code", auth_code)
                .add("binding_info", SystemUtil.getSystemModel())
                .add("bindding_day", bindding_day)
                .asClass(GoodsBean.class)
                .to(RxLife.toMain(mLifecycleOwner))
                .subscribe(getGoodsList -> {
                    Logger.d(TAG, "getGoodsList:" + getGoodsList);
                    TaskExecutor.runOnUIThread(()->{
                        Utils.LoadingCancel();
                        if (getGoodsList.getCode() == 200) {
                            Tip.show(R.string.authorization_succeeded);
                            PreferencesUtil.putBoolean("decice_lvinfo",true);
                            finish();
                        }else {
                            Tip.show(getGoodsList.getMsg());
                        }
                    });

                }, (camera.cn.cp.rxhttp.OnError) throwable -> {
                    TaskExecutor.runOnUIThread(()->{
                        Utils.LoadingCancel();
                    });
                    throwable.show(R.string.sending_failed);
                });

    }

    /**
     * Loads the goods for the stored uid and token; on code 200 it replaces the list, refreshes
     * the adapter and reselects the first item. The loading dialog is dismissed whatever the code,
     * and request failures show the sending_failed tip.
     */
    private void getGoods(){
        Utils.Loading(this);
        RxHttp.get(HttpUrl.getGoods)
                .add("uid",PreferencesUtil.getString("uid","0"))
                .add("token", PreferencesUtil.getString("token","0"))
                .asClass(GoodsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(getGoodsList -> {
                    Logger.d(TAG, "getGoodsList:" + getGoodsList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getGoodsList.getCode() == 200) {
                                mGoodsData = getGoodsList.getData();
                                mDetailAdapter.setData(mGoodsData);
                                mDetailAdapter.setItemSelected(0);
                            }
                            Utils.LoadingCancel();
                        }
                    });


                }, (camera.cn.cp.rxhttp.OnError) throwable -> {
                    Utils.LoadingCancel();
                    throwable.show(R.string.sending_failed);
                });
    }

    /**
     * Builds the same order form as Create_PaypalOrder but posts it to the order endpoint with no
     * pay_type, and always reads a successful response as a Base64 WeChat payment request.
     */
    private void Create_PaypalOrder_1(GoodsBean.DataBean dataBean){

        if (mGoodsData == null || dataBean == null) return;
        Utils.Loading(this);

        GoodsBean.DataBean bean = new GoodsBean.DataBean();
        bean.setGoods_id(dataBean.getGoods_id());
        bean.setGoods_name(dataBean.getGoods_name());
        bean.setQuantity(dataBean.getQuantity());
        bean.setPrice(dataBean.getPrice());
        List<GoodsBean.DataBean> list = new ArrayList<>();
        list.add(bean);
        String detail = GsonUtils.toJson(list);
        RxHttp.postForm(HttpUrl.order)
                .add("uid",PreferencesUtil.getString("uid","0"))
                .add("token", PreferencesUtil.getString("token","0"))
                .add("body",getResources().getString(R.string.app_name)+"-"+dataBean.getBody())
                .add("device_info", SystemUtil.getSystemModel())
                .add("auth_code", auth_code)
                .add("auth_code_type", dataBean.getId()-1)
                .add("detail", detail)
                .add("total_fee", dataBean.getPrice())
                .asClass(Base64Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(base64Bean -> {
                    Logger.d(TAG, "getAlipayOeder:" + String.valueOf(base64Bean));
                    if (base64Bean != null) {
                        if (base64Bean.getCode() == 200) {
                            String data = base64Bean.getData();
                            WXPlayBean.DataBean wxplay = GsonUtils.fromJson(decryptBASE64(base64Bean.getData()), WXPlayBean.DataBean.class);
                            PayReq request = new PayReq();
                            request.appId = wxplay.getAppid();
                            request.partnerId = wxplay.getPartnerid();
                            request.prepayId = wxplay.getPrepayid();
                            request.nonceStr =wxplay.getNoncestr();
                            request.timeStamp = wxplay.getTimestamp();
                            request.packageValue = wxplay.getPackageX();
                            request.sign = wxplay.getSign();
                            request.extData = "app data";
                            Logger.d(TAG, "pageList:2" + request+"----:"+wxplay.getOut_trade_no());
                            api.sendReq(request);
                            PreferencesUtil.putString("out_trade_no",wxplay.getOut_trade_no());
                        } else if (base64Bean.getCode() == 401) {
                            LoginActivity.launchActivity(this);
                            return;
                        } else {
                            Tip.show(R.string.order_failed);
                        }
                    }

                    Utils.LoadingCancel();
                }, (camera.cn.cp.rxhttp.OnError) throwable -> {
                    Utils.LoadingCancel();
                    throwable.show(R.string.sending_failed);
                });
    }

    /**
     * Same order form posted to the alipay endpoint; a successful response's data is passed
     * straight to alipay() as the order string, and its out_trade_no is kept.
     */
    private void Create_PaypalOrder_2(GoodsBean.DataBean dataBean){

        if (mGoodsData == null || dataBean == null) return;
        Utils.Loading(this);

        GoodsBean.DataBean bean = new GoodsBean.DataBean();
        bean.setGoods_id(dataBean.getGoods_id());
        bean.setGoods_name(dataBean.getGoods_name());
        bean.setQuantity(dataBean.getQuantity());
        bean.setPrice(dataBean.getPrice());
        List<GoodsBean.DataBean> list = new ArrayList<>();
        list.add(bean);
        String detail = GsonUtils.toJson(list);
        RxHttp.postForm(HttpUrl.alipay)
                .add("uid",PreferencesUtil.getString("uid","0"))
                .add("token", PreferencesUtil.getString("token","0"))
                .add("body",getResources().getString(R.string.app_name)+"-"+dataBean.getBody())
                .add("device_info", SystemUtil.getSystemModel())
                .add("auth_code", auth_code)
                .add("auth_code_type", dataBean.getId()-1)
                .add("detail", detail)
                .add("total_fee", dataBean.getPrice())
                .asClass(Base64Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(base64Bean -> {
                    Logger.d(TAG, "getAlipayOeder:" + String.valueOf(base64Bean));
                    if (base64Bean != null) {
                        if (base64Bean.getCode() == 200) {
                            String data = base64Bean.getData();
                            alipay(base64Bean.getData());
                            out_trade_no = base64Bean.getOut_trade_no();
                        }else if (base64Bean.getCode() == 401) {
                            LoginActivity.launchActivity(this);
                            return;
                        }else {
                            Tip.show(R.string.order_failed);
                        }
                    }

                    Utils.LoadingCancel();
                }, (camera.cn.cp.rxhttp.OnError) throwable -> {
                    Utils.LoadingCancel();
                    throwable.show(R.string.sending_failed);
                });
    }
    /**
     * The PAY_TYPE parameter shadows the field and carries the server code (1 Alipay, 2 WeChat, 3
     * PayPal), not the local checkbox value. The response decides the path: on code 200 its
     * pay_type string picks the SDK, on 401 the login screen opens, and any other code shows
     * order_failed.
     */
    private void Create_PaypalOrder(GoodsBean.DataBean dataBean,int PAY_TYPE){

        if (mGoodsData == null || dataBean == null) return;
        Utils.Loading(this);

        // Only goods id, name, quantity and price are copied, so the detail JSON is a one-element
        // array holding just those four fields.
        GoodsBean.DataBean bean = new GoodsBean.DataBean();
        bean.setGoods_id(dataBean.getGoods_id());
        bean.setGoods_name(dataBean.getGoods_name());
        bean.setQuantity(dataBean.getQuantity());
        bean.setPrice(dataBean.getPrice());
        List<GoodsBean.DataBean> list = new ArrayList<>();
        list.add(bean);
        // auth_code_type below is the item's id minus one; for example, an item with id 3 is sent
        // as 2.
        String detail = GsonUtils.toJson(list);
        RxHttp.postForm(HttpUrl.CreatePay)
                .add("uid",PreferencesUtil.getString("uid","0"))
                .add("token", PreferencesUtil.getString("token","0"))
                .add("body",getResources().getString(R.string.app_name)+"-"+dataBean.getBody())
                .add("device_info", SystemUtil.getSystemModel())
                .add("auth_code", auth_code)
                .add("auth_code_type", dataBean.getId()-1)
                .add("detail", detail)
                .add("pay_type",PAY_TYPE)
                //1 alipay；2 wechat； 3 paypal；
                .add("total_fee", dataBean.getPrice())
                .asClass(Base64Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(base64Bean -> {
                    Logger.d(TAG, "getAlipayOeder:" + String.valueOf(base64Bean));
                    if (base64Bean != null) {
                        if (base64Bean.getCode() == 200) {
                            String data = base64Bean.getData();
                            // Compared with exact-case strings; a pay_type that matches none of
                            // the three names starts no payment and just dismisses the loading
                            // dialog.
                            if (base64Bean.getPay_type().equals("Wechat")){
                                // The data field is Base64-encoded JSON; decryptBASE64 turns it
                                // back into text before Gson maps it onto the WeChat parameters
                                // copied into the PayReq.
                                WXPlayBean.DataBean wxplay = GsonUtils.fromJson(decryptBASE64(base64Bean.getData()), WXPlayBean.DataBean.class);
                                PayReq request = new PayReq();
                                request.appId = wxplay.getAppid();
                                request.partnerId = wxplay.getPartnerid();
                                request.prepayId = wxplay.getPrepayid();
                                request.nonceStr =wxplay.getNoncestr();
                                request.timeStamp = wxplay.getTimestamp();
                                request.packageValue = wxplay.getPackageX();
                                request.sign = wxplay.getSign();
                                request.extData = "app data";
                                Logger.d(TAG, "pageList:2" + request+"----:"+wxplay.getOut_trade_no());
                                api.sendReq(request);
                                // The WeChat order number goes to preferences instead of the
                                // out_trade_no field, since the WeChat result is handled outside
                                // this class.
                                PreferencesUtil.putString("out_trade_no",wxplay.getOut_trade_no());
                            }

                            if (base64Bean.getPay_type().equals("Alipay")){
                                alipay(base64Bean.getData());
                                // Kept in the field because the Alipay result arrives later in
                                // mHandler and is reported with this number.
                                out_trade_no = base64Bean.getOut_trade_no();
                            }

                            if (base64Bean.getPay_type().equals("Paypal")){
                                // For PayPal the data field is the PayPal order id, handed to
                                // checkout as is.
                                startPaypal(base64Bean.getData());
                                out_trade_no = base64Bean.getOut_trade_no();
                            }

                        }else if (base64Bean.getCode() == 401) {
                            // Returns before LoadingCancel, so the dialog dismissal below is
                            // skipped on this branch.
                            LoginActivity.launchActivity(this);
                            return;
                        }else {
                            Tip.show(R.string.order_failed);
                        }
                    }

                    Utils.LoadingCancel();
                }, (camera.cn.cp.rxhttp.OnError) throwable -> {
                    Utils.LoadingCancel();
                    throwable.show(R.string.sending_failed);
                });
    }

    /**
     * Starts PayPal checkout for an order already created on the server; the CreateOrder callback
     * only supplies that id, and the result arrives through the callbacks registered in
     * PaypavregisterCallbacks.
     */
    public void startPaypal(String OrderId){
        PayPalCheckout.startCheckout(new CreateOrder() {
            @Override
            public void create(@NonNull CreateOrderActions actions) {
                Logger.i(TAG,"OrderId:"+OrderId);
                actions.set(OrderId);

            }
        });
    }

    /**
     * The four callbacks are approval, shipping change, cancel and error; only approval and cancel
     * report to the server, while shipping changes are just logged.
     */
    public void PaypavregisterCallbacks() {
        PayPalCheckout.registerCallbacks(

                new OnApprove() {
                    @Override
                    public void onApprove(@NonNull Approval approval) {
                        Logger.i(TAG,"\n\napproval:"+GsonUtils.toJson(approval.getData()));
                        Logger.i(TAG,"\n\napproval:"+approval.getData().component1());
                        Logger.i(TAG,"\n\napproval:"+approval.getData().component2());
                        Logger.i(TAG,"\n\napproval:"+approval.getData().component3());
                        Logger.i(TAG,"\n\napproval:"+approval.getData().component4());
                        Logger.i(TAG,"\n\napproval:"+approval.getData().component5());
                        Logger.i(TAG,"\n\napproval:"+approval.getData().component6());
                        Logger.i(TAG,"\n\napproval:"+approval.getData().component7());
                        // The PayPal order id from the approval is sent together with the stored
                        // out_trade_no so the server can confirm the payment.
                        String orderId = approval.getData().getOrderId();
                        verifyOrderInfo(orderId,out_trade_no);
                    }
                },
                new OnShippingChange() {
                    @Override
                    public void onShippingChanged(@NonNull ShippingChangeData shippingChangeData, @NonNull ShippingChangeActions shippingChangeActions) {
                        Logger.i(TAG,"shippingChangeData:"+shippingChangeData);
                        Logger.i(TAG,"shippingChangeActions:"+shippingChangeActions);
                    }
                },
                new OnCancel() {
                    @Override
                    public void onCancel() {
                        // Cancellation is still reported to the server, with a null PayPal order
                        // id and the stored out_trade_no.
                        verifyOrderInfo(null,out_trade_no);
                        Utils.LoadingCancel();
                        Tip.show(R.string.pay_cancel);
                        Logger.i(TAG,"onCancel:");
                    }
                },

                new OnError() {
                    @Override
                    public void onError(@NonNull com.paypal.checkout.error.ErrorInfo errorInfo) {
                        // Errors only dismiss the loading dialog and log the error; nothing is
                        // sent to the server and no tip is shown.
                        Utils.LoadingCancel();
                        Logger.i(TAG,"ErrorInfo:"+errorInfo.getError());
                    }
                }


        );
    }
    /**
     * Posts the PayPal order id and trade number to the verify endpoint; a 200 response shows
     * play_success, any other code just dismisses the loading dialog, and a request failure shows
     * sending_failed.
     */
    public void verifyOrderInfo(String orderId,String out_trade_no){
        // The loading dialog is posted to the UI thread so this method works the same whichever
        // thread the PayPal callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.Loading(DetailActivity.this);
            }
        });
       RxHttp.postForm(HttpUrl.verifyOrderInfo)
                .add("uid",PreferencesUtil.getString("uid","0"))
                .add("token", PreferencesUtil.getString("token","0"))
                .add("order_id", orderId)
                .add("out_trade_no",out_trade_no)
                .asClass(BaseBean.class)
                .to(RxLife.toMain(this))
                .subscribe(base64Bean -> {
                    Logger.d(TAG, "verifyOrderInfo:" + base64Bean.getMsg());
                    TaskExecutor.runOnUIThread(()->{
                        if (base64Bean.getCode() == 200) {

                            Tip.show(R.string.play_success);
                        }
                        Utils.LoadingCancel();
                    });

                }, (camera.cn.cp.rxhttp.OnError) throwable -> {
                    TaskExecutor.runOnUIThread(()->{
                        Utils.LoadingCancel();
                    });
                    throwable.show(R.string.sending_failed);
                });
    }

    /**
     * Sends the Alipay result status, result text and memo with the stored out_trade_no and
     * order_type 0; a null result sends nothing.
     */
    private void setAlipayOeder_result(PayResult payResult){
        if (payResult == null) return;
        RxHttp.postForm(HttpUrl.alipay_result)
                .add("uid", PreferencesUtil.getString("uid","0"))
                .add("resultStatus", payResult.getResultStatus())
                .add("result", payResult.getResult())
                .add("memo", payResult.getMemo())
                .add("token",PreferencesUtil.getString("token","0"))
                .add("out_trade_no",out_trade_no)
                .add("order_type",0)
                .asClass(Base64Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(base64Bean -> {
                    Logger.d(TAG, "pageList:" + String.valueOf(base64Bean));
                    if (base64Bean != null) {
                        // A 200 response needs no further action here; the user is already told
                        // the outcome by the toast in mHandler.
                        if (base64Bean.getCode() == 200) {
                        }else if (base64Bean.getCode() == 401) {
                            LoginActivity.launchActivity(this);
                            return;
                        }
                    }


                    Utils.LoadingCancel();

                }, (camera.cn.cp.rxhttp.OnError) throwable -> {
                    Utils.LoadingCancel();
                    throwable.show(R.string.sending_failed);
                });


    }

    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread and its
     * result map is handed back to the main thread through mHandler.
     */
    public void alipay(String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DetailActivity.this);
                // The second argument true asks the SDK to show its loading view while the payment
                // is processed.
                Map<String, String> payResult = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = payResult;

                // The message what value SDK_PAY_FLAG is what routes this result to the pay branch
                // of mHandler.
                mHandler.sendMessage(msg);          }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created as a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, which is the main thread, and its toasts and dialog calls run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                     // The result map from payV2 is wrapped in PayResult, which gives
                     // resultStatus, result and memo, and is then reported to the server before
                     // the toast is chosen.
                     PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Logger.i(TAG,"\nresultInfo :"+resultInfo +"\nresultStatus :"+resultStatus+"\nmsg.obj :"+ GsonUtils.toJson(msg.obj));
                    // The report is sent for every status, so the server also learns of failed and
                    // cancelled payments.
                    setAlipayOeder_result(payResult);
                    // "9000" means the payment succeeded
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(DetailActivity.this,R.string.play_success,Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DetailActivity.this,R.string.play_payerror,Toast.LENGTH_SHORT).show();
                    }
                    Utils.LoadingCancel();
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     @throws Exception
     */
    public static String decryptBASE64(String key) throws Exception {
        // Only Base64-decodes the input with NO_WRAP and reads the bytes as UTF-8; no decryption
        // takes place. Input that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(key, android.util.Base64.NO_WRAP);
        return new String(bytes,"utf-8");
    }



}
