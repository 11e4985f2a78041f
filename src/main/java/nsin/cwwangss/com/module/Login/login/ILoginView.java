/*
 * Callbacks through which a login screen learns whether the login succeeded or failed.
 */
package nsin.cwwangss.com.module.Login.login;

import nsin.cwwangss.com.module.base.IBaseView;

public interface ILoginView extends IBaseView {

    void loginSucess();

    void loginError(String err);

}
