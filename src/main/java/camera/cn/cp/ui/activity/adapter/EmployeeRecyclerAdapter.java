/*
 * Lists bound employees in swipeable rows. Each row shows the name, decoded from Base64 as UTF-8,
 * and the binding time, and a delete area passes its item to the registered DeleteListener. As an
 * ItemTouchHelperAdapter it reorders or removes entries directly in the backing list and notifies
 * the RecyclerView of each change.
 */
package camera.cn.cp.ui.activity.adapter;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import camera.cn.cp.R;
import camera.cn.cp.ui.data.EmployeeItem;
import camera.cn.cp.ui.utils.ItemTouchHelperAdapter;
import camera.cn.cp.ui.utils.SwipeRevealLayout;
import camera.cn.cp.ui.utils.Utils;
import camera.cn.cp.ui.utils.ViewBinderHelper;

import com.allen.library.SuperTextView;
import com.cp.blelibrary.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

public class EmployeeRecyclerAdapter extends BaseRecyclerAdapter<EmployeeItem.DataDTO> implements
        ItemTouchHelperAdapter{
    private Activity mActivity;
    public DeleteListener deleteListener;
    /**
     * Holds the open or closed state of each row's SwipeRevealLayout, keyed by the string given in
     * bindViewHolder.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    public static RecyclerView.ViewHolder NormalItem;
    public static RecyclerView.ViewHolder NormalItem(){
        return NormalItem;
    }

    public EmployeeRecyclerAdapter(List<EmployeeItem.DataDTO> data, Activity activity) {
        super(data, R.layout.employee_item);
        this.mData = data;
        this.mActivity = activity;
    }

    @Override
    protected int choiceMode() {
        return 1;
    }

    public void setData(List<EmployeeItem.DataDTO> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, EmployeeItem.DataDTO item) {
        Logger.d("bindViewHolder", "item:" + item);
        // This runs before the null check, so every recycled swipe layout is bound again. The key
        // is the still-encoded employee name, or null for a missing item.
        viewBinderHelper.bind((SwipeRevealLayout) holder.getViewById(R.id.swipe_layout), item == null ? null : item.employeesName);
        if (item != null){
            SuperTextView employee_item = holder.getViewById(R.id.employee_item_supertextview);
            try {
                // The stored name is Base64 text, so decoding it and building a UTF-8 string gives
                // the readable name. Java always supports UTF-8, so the checked exception is
                // rethrown unchecked.
                byte[] decode = Base64.decode(item.getEmployeesName(), Base64.DEFAULT);
                String str = new String(decode, "utf-8");
                employee_item.setLeftString(str);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            employee_item.setRightTopString("绑定时间"+Utils.getTimes(item.getBindingTime()));
            employee_item.setOnClickListener(new InnerItemViewClickListener(holder));
            // The listener captures the item bound at this moment. With no listener set, a tap
            // does nothing.
            holder.getViewById(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(item);
                    }
                }
            });
        }
    }

    @Override
    protected void handleSelectedState(BaseViewHolder holder, EmployeeItem.DataDTO item, boolean isItemSelected) {

        Logger.d("handleSelectedState", "onItemClick:" + isItemSelected);
    }

    /**
     * Swaps the two positions in mData and then reports the move. For example, moving 2 to 3
     * exchanges entries 2 and 3, so the data matches what is displayed.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        //交换数据位置
        Collections.swap(mData, fromPosition, toPosition);
        //刷新位置交换
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Removes the entry before notifying, so later positions shift down by one in both the list
     * and the view.
     */
    @Override
    public void onItemDissmiss(int position) {
        //移除当前数据
        mData.remove(position);
        //刷新数据移除
        notifyItemRemoved(position);
    }

    //删除监听接口
    public interface DeleteListener {
        void onDelete(EmployeeItem.DataDTO item);
    }
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
