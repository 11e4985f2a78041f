package nsin.cwwangss.com.module.Login.getpsd;

import nsin.cwwangss.com.module.base.IBasePresenter;

public interface IGetpsdPresenter<T> extends IBasePresenter {


    /**
     * @param phone  手机号
     */
    void getPhoneCode(String phone);


    void getPhonePsd(String phone, String password, String code);


    /**
     * @param mobile  手机号
     * @param verifCode 验证码
     */
    void verifyPhoneCode(String mobile, String verifCode);


}
