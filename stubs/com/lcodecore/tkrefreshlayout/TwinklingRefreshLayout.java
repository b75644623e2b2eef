// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (tkrefreshlayout, not served): a
// frame around one scrolling child that reports a pull down at the top as refresh and a pull up at the
// end as load more. No header or footer art; the child follows the finger while pulled.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float pull;
    private final int touchSlop;
    private final int trigger;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Refreshes as if pulled down, once the current message has run (the listener may be set after). */
    public void startRefresh() {
        post(this::refresh);
    }

    public void finishRefreshing() {
        refreshing = false;
        settle();
    }

    public void finishLoadmore() {
        loadingMore = false;
        settle();
    }

    private void refresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (listener != null && !loadingMore) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(float dy) {
        View child = child();
        if (child == null) {
            return false;
        }
        return dy > touchSlop ? !child.canScrollVertically(-1) : dy < -touchSlop && !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = child();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = ev.getY() - downY;
                if (child != null) {
                    child.setTranslationY(pull / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull >= trigger) {
                    refresh();
                } else if (pull <= -trigger) {
                    loadMore();
                }
                // The child springs back at once, even while a refresh or load is running; the
                // library instead holds its header or footer open until finishRefreshing or
                // finishLoadmore is called.
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void settle() {
        pull = 0;
        View child = child();
        if (child != null) {
            child.setTranslationY(0);
        }
    }
}
