package camera.cn.cp.ui.data;

import lombok.Data;

/**
 * One chunk of the chat's event stream.
 */
@Data
public class GPTMsgBean {
    private String role;
    private String content;
}
