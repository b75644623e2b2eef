package camera.cn.cp.ui.data;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * WeChat Pay parameters of an order (the decoded data of the order reply).
 */
public class WXPlayBean {

    @Data
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;
        private String out_trade_no;
    }
}
