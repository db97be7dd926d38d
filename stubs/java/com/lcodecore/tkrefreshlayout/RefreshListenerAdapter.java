/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): the listener of a
 * TwinklingRefreshLayout. Override the callbacks you need; the others do nothing.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /**
     * 下拉刷新开始（松手超过阈值或 startRefresh()）；完成后调用 finishRefreshing()
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * 加载更多开始（底部上拉超过阈值，或开启自动加载时滚动到底部）；完成后调用 finishLoadmore()
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
