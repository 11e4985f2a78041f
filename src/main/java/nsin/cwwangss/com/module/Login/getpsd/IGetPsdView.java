/*
 * Callbacks the presenter invokes after each of its three requests succeeds.
 */
package nsin.cwwangss.com.module.Login.getpsd;

import nsin.cwwangss.com.module.base.IBaseView;

public interface IGetPsdView extends IBaseView {


    void getPhoneCodeSucess();

    void verifyPhoneCodeSucess();


    void getPsdSucess();
}
