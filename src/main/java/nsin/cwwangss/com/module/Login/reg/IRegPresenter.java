/*
 * Declares the sign-up actions a registration view asks of its presenter, from phone verification
 * through login.
 */
package nsin.cwwangss.com.module.Login.reg;

import nsin.cwwangss.com.module.base.IBasePresenter;

public interface IRegPresenter<T>  extends IBasePresenter{

    void Login();

    void regUser(String phone,String pass,String invite);

    void verifyPhoneCode(String phone,String code);

    void getPhoneCode(String phone);
}
