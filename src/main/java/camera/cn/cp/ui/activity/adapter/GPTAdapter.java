/*
 * Renders a chat transcript in which each GPTBean is one message. Type 0 puts plain text in the
 * left bubble; type 1 renders Markdown with a copy-code Markwon in the right bubble. Items come
 * from the constructor list or from setData, and getSelectedItem exposes the base class's last
 * selected position.
 */
package camera.cn.cp.ui.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import camera.cn.cp.R;
import camera.cn.cp.ui.data.GPTBean;
import camera.cn.cp.utils.MarkwonUtils;

import com.cp.blelibrary.Logger;

import io.noties.markwon.Markwon;

import java.util.ArrayList;

public class GPTAdapter extends BaseRecyclerAdapter<GPTBean> {
    private Activity mActivity;
    Markwon mMarkwon;
    /**
     * Built once from the activity in the constructor and used for every type 1 message.
     */
    private final Markwon mCopyCodeMarkwon;
    private int mPosition;

    public GPTAdapter(ArrayList<GPTBean> data, Activity activity, Markwon markwon) {
        super(data, R.layout.gpt_text);
        this.mData = data;
        this.mActivity = activity;
        this.mMarkwon = markwon;
        mCopyCodeMarkwon = MarkwonUtils.getCopyCodeMarkdown(activity);
    }

    @Override
    protected int choiceMode() {
        return 1;
    }

    public void setData(ArrayList<GPTBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, GPTBean item) {
        Logger.d("bindViewHolder", "item:" + item);
        TextView msg_textview = holder.getViewById(R.id.msg_textview);
        TextView textView = holder.getViewById(R.id.get_textview);

        RelativeLayout msg_leftof = holder.getViewById(R.id.msg_leftof);
        RelativeLayout msg_right = holder.getViewById(R.id.msg_right);


        // Only types 0 and 1 change the bubbles. Each branch hides the other bubble because a row
        // may be reused for either type.
        int msg_type = item.getMsg_type();
        if (msg_type == 0) {
            msg_textview.setText(item.getMsg());
            msg_right.setVisibility(View.GONE);
            msg_leftof.setVisibility(View.VISIBLE);
        }
        if (msg_type == 1) {
            msg_leftof.setVisibility(View.GONE);
            msg_right.setVisibility(View.VISIBLE);

            // Markdown is written to get_textview, not to msg_textview.
            mCopyCodeMarkwon.setMarkdown(textView, item.getMsg());
        }

    }

    @Override
    protected void handleSelectedState(BaseViewHolder holder, GPTBean item, boolean isItemSelected) {
        Logger.d("handleSelectedState", "onItemClick:" + isItemSelected);
    }

    /**
     * Returns the position the base adapter last recorded as selected.
     */
    public int getSelectedItem() {
        return mLastSelected;
    }
}
