package camera.cn.cp.ui.data;

import lombok.Data;

/**
 * createOrder reply of the PayPal test server: the PayPal order id to check out.
 */
@Data
public class PaypalBean {
    private int code;
    private DataBean data;

    @Data
    public static class DataBean {
        private String orderId;
    }
}
