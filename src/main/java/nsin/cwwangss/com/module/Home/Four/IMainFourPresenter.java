/*
 * Adds loading of person data and a close-picture request to the base presenter.
 */
package nsin.cwwangss.com.module.Home.Four;

import nsin.cwwangss.com.module.base.IBasePresenter;

public interface IMainFourPresenter<T> extends IBasePresenter {
    void getPersonData();

    void memberClosePic();

}
