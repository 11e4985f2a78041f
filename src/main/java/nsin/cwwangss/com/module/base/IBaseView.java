/*
 * View contract a presenter drives: loading and no-network states, stopping the refresh, and tying
 * Rx streams to the view's lifecycle.
 */
package nsin.cwwangss.com.module.base;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface IBaseView {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();


    /**
     * 显示无网络状态
     */
    void showNetError();

    /**
     * 绑定生命周期
     */
    <T> LifecycleTransformer<T> bindToLife();

    /**
     * 停止刷新
     */
    void finishRefresh();
}
