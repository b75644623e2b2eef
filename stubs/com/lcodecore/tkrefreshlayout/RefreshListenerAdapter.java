// Stand-in for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (tkrefreshlayout, not served): the
// callbacks of TwinklingRefreshLayout that the app overrides.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Pulled down at the top of the list, or startRefresh() called. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pulled up at the end of the list. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
