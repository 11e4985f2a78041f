/*
 * Presenter contract with a single action for prefetching share images.
 */
package nsin.cwwangss.com.module.Home;

public interface IMainPresenter<T> {

    void sunIncomePhotoDownload();
}
