// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.ui.infe.AbstractFaceBeautyDataFactory;

import java.util.List;

/**
 * Beauty panel at the bottom of the camera screen: a "beauty" switch that also opens the filter
 * row; a filter tap selects it. The listener hears how far the panel is open (0 closed, 1 open).
 */
public class FaceBeautyControlView extends FrameLayout {
    public interface OnBottomAnimatorChangeListener {
        void onBottomAnimatorChangeListener(float showRate);
    }

    private final LinearLayout filterRow;
    private final HorizontalScrollView filterScroll;
    private final CheckBox beautySwitch;
    private AbstractFaceBeautyDataFactory dataFactory;
    private OnBottomAnimatorChangeListener onBottomAnimatorChangeListener;

    public FaceBeautyControlView(Context context) {
        this(context, null);
    }

    public FaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        filterScroll = new HorizontalScrollView(context);
        filterRow = new LinearLayout(context);
        filterScroll.addView(filterRow);
        filterScroll.setVisibility(GONE);
        beautySwitch = new CheckBox(context);
        beautySwitch.setText("美颜");
        beautySwitch.setTextColor(Color.WHITE);
        beautySwitch.setOnClickListener(v -> {
            if (dataFactory != null) {
                dataFactory.enableFaceBeauty(beautySwitch.isChecked());
            }
            showFilters(true);
        });
        column.addView(filterScroll);
        column.addView(beautySwitch);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void bindDataFactory(AbstractFaceBeautyDataFactory dataFactory) {
        this.dataFactory = dataFactory;
        beautySwitch.setChecked(dataFactory.isFaceBeautyEnable());
        filterRow.removeAllViews();
        List<Integer> names = dataFactory.getFilterNames();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(names.get(i));
            item.setPadding(24, 16, 24, 16);
            // A tap only selects the filter: this panel has no intensity slider and no beauty
            // parameter tabs, unlike the demo panel.
            item.setOnClickListener(v -> {
                dataFactory.onFilterSelected(index);
                markSelected();
            });
            filterRow.addView(item);
        }
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < filterRow.getChildCount(); i++) {
            ((TextView) filterRow.getChildAt(i)).setTextColor(
                    i == dataFactory.getCurrentFilterIndex() ? Color.RED : Color.WHITE);
        }
    }

    public void setOnBottomAnimatorChangeListener(OnBottomAnimatorChangeListener listener) {
        this.onBottomAnimatorChangeListener = listener;
    }

    public void hideControlView() {
        showFilters(false);
    }

    private void showFilters(boolean show) {
        if ((filterScroll.getVisibility() == View.VISIBLE) == show) {
            return;
        }
        filterScroll.setVisibility(show ? VISIBLE : GONE);
        if (onBottomAnimatorChangeListener != null) {
            // Only the end rates 0 and 1 are reported, with no animation between them, where the
            // demo panel animates open and closed and reports the rates in between.
            onBottomAnimatorChangeListener.onBottomAnimatorChangeListener(show ? 1f : 0f);
        }
    }
}
