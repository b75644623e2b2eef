/*
 * Shows goods records in a list. Each row gets the name, the description, a price formatted by
 * Utils.BigDecimal_price and an image loaded by Glide. The selection hook recolours the name and
 * price and swaps the row background. The whole list can be replaced through setData, which
 * redraws every row.
 */
package camera.cn.cp.ui.activity.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import camera.cn.cp.R;
import camera.cn.cp.ui.data.GoodsBean;
import camera.cn.cp.ui.utils.Utils;

import com.bumptech.glide.Glide;
import com.cp.blelibrary.Logger;

import java.util.List;

public class DetailRecyclerAdapter extends BaseRecyclerAdapter<GoodsBean.DataBean> {
    private Activity mActivity;
    public DetailRecyclerAdapter(List<GoodsBean.DataBean> data, Activity activity) {
        super(data, R.layout.detail_item);
        this.mData = data;
        this.mActivity = activity;
    }

    @Override
    protected int choiceMode() {
        return 1;
    }

    /**
     * Only the list reference is swapped before a full redraw, so no per-item change animations
     * run.
     */
    public void setData(List<GoodsBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, GoodsBean.DataBean item) {
        Logger.d("bindViewHolder", "item:" + item);
        // A null item leaves the recycled row's views as they were.
        if (item != null) {
            holder.setText(R.id.goods_name,item.getGoods_name());
            holder.setText(R.id.goods_body,item.getBody());
            holder.setText(R.id.goods_price,Utils.BigDecimal_price(item.getPrice()));

            ImageView imageView = holder.getViewById(R.id.goods_image);
            // Glide is scoped to the activity and resizes the image from the URL to 300 by 300
            // pixels before showing it.
            Glide.with(mActivity)
                    .load(item.getImg_url())
                    .override(300,300)
                    .into(imageView);
        }
    }

    @Override
    protected void handleSelectedState(BaseViewHolder holder, GoodsBean.DataBean item, boolean isItemSelected) {
        TextView textView  = holder.getViewById(R.id.goods_name);
        Resources resource = mActivity.getResources();
        textView.setTextColor(isItemSelected ? resource.getColor(R.color.red) : resource.getColor(R.color.black));

        TextView priceView  = holder.getViewById(R.id.goods_price);
        priceView.setTextColor(isItemSelected ? mActivity.getResources().getColor(R.color.red) : mActivity.getResources().getColor(R.color.black));

        // Both states are written on every call, so a recycled row never keeps its previous item's
        // colours. Unselected rows pass 0 instead of a drawable id.
        holder.setBackground(R.id.ll_item_detail,isItemSelected ? R.drawable.control_filter_select : 0);

    }
}
