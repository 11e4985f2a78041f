/*
 * Contract for a presenter that sends a phone-and-password login request.
 */
package nsin.cwwangss.com.module.Login.login;

import nsin.cwwangss.com.module.base.IBasePresenter;

public interface ILoginPresenter<T> extends IBasePresenter {


    void login(String phone, String psd);


}
