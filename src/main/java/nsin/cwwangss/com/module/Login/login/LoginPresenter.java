/*
 * Sends a login request built from the phone, password and device details, and reports the outcome
 * to an ILoginView. The view's loading indicator is shown on subscribe and hidden again on
 * success, on a caught exception and on failure. On success the returned uid and PHPSESSID, the
 * phone and the password are saved before the view is told to navigate. getData and getMoreData do
 * nothing here.
 */
package nsin.cwwangss.com.module.Login.login;

import com.ta.utdid2.device.UTDevice;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.LoginBean;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.RomUtils;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import rx.Observable;
import rx.functions.Action0;

public class LoginPresenter implements ILoginPresenter {

    private final ILoginView mView;

    public LoginPresenter(ILoginView mView) {
        this.mView = mView;
    }


    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void login(final String phone, final String psd) {
        // LinkedHashMap keeps the parameters in insertion order: username, password, gps, model,
        // device.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("username", phone);
        paramsMap.put("password", psd);
        paramsMap.put("gps", SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(),"gps_addr"));
        paramsMap.put("model", RomUtils.getPhoneBrand());
        paramsMap.put("device", UTDevice.getUtdid(AndroidApplication.getContext()));


        Observable<BaseBean<LoginBean>> observable = RetrofitService.getsBaseRetrofit().
                create(IUserPersonApi.class).Login(paramsMap);
        observable
                .compose(NewsUtils.<LoginBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .compose(mView.<BaseBean<LoginBean>>bindToLife())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    protected void onSuccees(BaseBean<LoginBean> t) {
                        try {
                            // Everything is saved before loginSucess, which finishes the activity;
                            // login_phone and the password are what LoginActivity.initSavedPhone
                            // reads back.
                            SharePreferenceUtil.setSharedlongData(AndroidApplication.getContext(),"last_logintime",System.currentTimeMillis());
                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(),"uid",t.getServiceData().getUid());
                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(),"jessionid",t.getServiceData().getPHPSESSID());
                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(),"login_phone",phone);
                            SessionUtil.setPassword(psd);
                            mView.hideLoading();
                            mView.loginSucess();
                        }catch (Exception e){
                            e.printStackTrace();
                            mView.hideLoading();
                        }

                    }

                    @Override
                    protected void onFailure(BaseBean t, int code) {
                        mView.hideLoading();
                    }
                });
    }


}
