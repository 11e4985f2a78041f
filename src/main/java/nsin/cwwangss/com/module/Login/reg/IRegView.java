/*
 * Callbacks a presenter uses to tell the registration screen a step has succeeded.
 */
package nsin.cwwangss.com.module.Login.reg;

import nsin.cwwangss.com.module.base.IBaseView;

public interface IRegView extends IBaseView {

    void RegSucess();

    void LoginSucess();

    void verifyPhoneCodeSucess();

    void getPhoneCodeSucess();
}
