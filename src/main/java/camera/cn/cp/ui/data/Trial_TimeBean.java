package camera.cn.cp.ui.data;

import lombok.Data;

/**
 * getTrial_time reply: vip 2 = trial expired, below 2 = trial running; dis_end_time is its end in
 * epoch milliseconds. Stored as JSON in the "Trial_time" preference.
 */
@Data
public class Trial_TimeBean {
    private int code;
    private Integer vip;
    private Long dis_end_time;
}
