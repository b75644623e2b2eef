package camera.cn.cp.ui.data;

import java.util.List;

import lombok.Data;

/**
 * Goods list; a DataBean is also sent back as the order's detail (goods_id, goods_name,
 * quantity, price in cents).
 */
@Data
public class GoodsBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private Integer id;
        private String goods_id;
        private String goods_name;
        private Integer quantity;
        private int price;
        private String body;
        private String img_url;
    }
}
