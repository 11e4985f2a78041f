/*
 * Presenter contract: load data, refreshed or not, and load more.
 */
package nsin.cwwangss.com.module.base;

public interface IBasePresenter {
    void getData(boolean isRefresh);

    void getMoreData();
}
