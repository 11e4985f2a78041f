/*
 * Sets up the pull-to-refresh control and toggles its enabled and refreshing state.
 */
package nsin.cwwangss.com.utils;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新控件的设置
 */
public class SwipeRefreshHelper {

    public static void init(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // Unlike the other two methods, this has no null check, so only screens that have the
        // control may call it.
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 是否允许下拉
     */
    public static void enableRefresh(SwipeRefreshLayout swipeRefreshLayout, boolean isEnable) {
        if (swipeRefreshLayout != null) {
            // A disabled control ignores pull gestures.
            swipeRefreshLayout.setEnabled(isEnable);
        }
    }

    /**
     * 显示/停止刷新动画；界面没有下拉控件时为 null
     */
    public static void controlRefresh(SwipeRefreshLayout swipeRefreshLayout, boolean isRefresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefresh);
        }
    }
}
