package nsin.cwwangss.com.module.Login.getpsd;

import nsin.cwwangss.com.module.base.IBasePresenter;

public interface IGetpsdPresenter<T> extends IBasePresenter {


    /**
     * @param phon  手机号
     */
    void getPhoneCode(String phon);


    void getPhonePsd(String phon, String phr, String code);


    /**
     * @param mobile  手机号
     * @param verifCode 验证码
     */
    void verifyPhoneCode(String mobile, String verifCode);


}
