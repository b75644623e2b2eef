package camera.cn.cp.ui.data;

import lombok.Data;

/**
 * One order's payment state (wxplayresult reply). Times are epoch milliseconds except time_end
 * (yyyyMMddHHmmss); merchant_name and user_name are Base64.
 */
@Data
public class OrderItem {
    private int code;
    private DataBean data;

    @Data
    public static class DataBean {
        private String trade_state;
        private String transaction_id;
        private String bank_type;
        private String time_end;
        private String out_trade_no;
        private String body;
        private String auth_code;
        private int auth_code_type;
        private int total_fee;
        private long effective_time;
        private long expire_time;
        private long crea_time;
        private String merchant_name;
        private String user_name;
    }
}
