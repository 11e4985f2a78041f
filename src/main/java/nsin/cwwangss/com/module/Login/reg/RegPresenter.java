/*
 * Drives the registration screen's network calls: requesting an SMS code, checking it, registering
 * the account and logging in. Each method builds a LinkedHashMap of form fields, creates
 * IUserPersonApi from the shared Retrofit instance and applies NewsUtils' thread transformer. It
 * shows loading when the request is subscribed and composes the view's bindToLife transformer,
 * then reports back through the view callbacks. A successful regUser saves the phone under
 * "login_phone" and the password in SessionUtil. Login later sends those same stored values, so
 * calling it before a successful registration sends whatever those stores already hold.
 */
package nsin.cwwangss.com.module.Login.reg;

import com.ta.utdid2.device.UTDevice;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.LoginBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.RomUtils;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;

import rx.functions.Action0;

public class RegPresenter implements IRegPresenter {
    /**
     * View that receives the loading and result callbacks; it is fixed at construction and used by
     * every request.
     */
    private final IRegView mView;

    public RegPresenter(IRegView mView) {
        this.mView = mView;
    }

    /**
     * Required by IRegPresenter; this presenter loads no list data, so the method has no body.
     */
    @Override
    public void getData(boolean isfresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getPhoneCode(String phone) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The phone is sent as given; this method does no format or emptiness check.
        paramsMap.put("phone", phone);
        paramsMap.put("type", "11");
        // The chain runs in this order: build the API call, apply thread scheduling, show loading
        // when subscription starts, compose bindToLife, then subscribe with a BaseObserver.
        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .GetRegMsgCode(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                        // Exceptions thrown by the view callbacks are caught and printed, so they
                        // do not reach the observer. If hideLoading throws, the toast and
                        // getPhoneCodeSucess are skipped.
                        try {
                            mView.hideLoading();
                            ToastUtils.showToast("发送成功！");
                            mView.getPhoneCodeSucess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int error) {
                        // The base bean and error code are not used; only the loading state is
                        // cleared.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void verifyPhoneCode(String phone, String phonecode) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("code", phonecode);
        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .CheckPhoneCode(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                        try {
                            // Here the success callback runs before hideLoading, so if
                            // verifyPhoneCodeSucess throws, hideLoading is not reached.
                            mView.verifyPhoneCodeSucess();
                            mView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int error) {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void regUser(final String phone, final String psd, String tjCode) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("password", psd);
        // A null or empty referral code leaves tj_id out of the request entirely, rather than
        // sending it blank.
        if (StringUtils.isNotEmpty(tjCode)) paramsMap.put("tj_id", tjCode);
        // The gps field sends whatever string is stored under "gps_addr" in shared preferences.
        paramsMap.put("gps", SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "gps_addr"));
        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .AppRegUser(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                        try {
                            mView.hideLoading();
                            ToastUtils.showToast("注册成功！");
                            // Saves the login time in milliseconds, then the phone and password
                            // that Login reads back as username and password.
                            SharePreferenceUtil.setSharedlongData(AndroidApplication.getContext(), "last_logintime", System.currentTimeMillis());
                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(), "login_phone",
                                    phone);
                            SessionUtil.setPassword(psd);
                            mView.RegSucess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int error) {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void Login() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The username is the phone that a successful regUser stored under "login_phone".
        paramsMap.put("username", SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(),
                "login_phone"));
        paramsMap.put("password", SessionUtil.getPassword());
        paramsMap.put("gps", SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "gps_addr"));
        // The phone brand and the UTDevice identifier are sent with each login.
        paramsMap.put("model", RomUtils.getPhoneBrand());
        paramsMap.put("device", UTDevice.getUtdid(AndroidApplication.getContext()));

        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .Login(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    protected void onSuccees(BaseBean<LoginBean> t) {
                        try {
                            // Saves the login time, the uid and the PHPSESSID (under "jessionid")
                            // from the response's service data. If getServiceData returns null,
                            // the exception is caught, and hideLoading and LoginSucess are
                            // skipped.
                            SharePreferenceUtil.setSharedlongData(AndroidApplication.getContext(), "last_logintime", System.currentTimeMillis());
                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(), "uid", t
                                    .getServiceData().getUid());
                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(), "jessionid", t
                                    .getServiceData().getPHPSESSID());
                            mView.hideLoading();
                            mView.LoginSucess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int error) {
                        mView.hideLoading();
                    }
                });
    }
}
