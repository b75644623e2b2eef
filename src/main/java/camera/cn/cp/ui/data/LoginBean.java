package camera.cn.cp.ui.data;

import lombok.Data;

/**
 * Sign-in reply (phone, e-mail or WeChat); data is also posted on EventBus by the WeChat entry.
 */
@Data
public class LoginBean {
    private int code;
    private DataBean data;

    @Data
    public static class DataBean {
        private int id;
        private String token;
        private String phone;
        private String wx_openid;
    }
}
