package camera.cn.cp.ui.data;

import lombok.Data;

/**
 * getInfo reply: the signed-in user's profile; u_authority 2 or lower is a merchant.
 */
@Data
public class UserInfoBean {
    private int code;
    private DataBean data;

    @Data
    public static class DataBean {
        private String u_image;
        private String u_name;
        private String u_phone;
        private String u_email;
        private String wx_openid;
        private int u_authority;
    }
}
