/*
 * Sends the three password-reset requests through the user API and reports their results to an
 * IGetPsdView. Each request builds an ordered parameter map, uses NewsUtils.netSetThread for
 * threading, shows loading on subscribe and passes through the view's bindToLife transformer. On
 * success it hides loading and calls the matching view callback. A failure only hides loading, so
 * the screen stays where it was.
 */
package nsin.cwwangss.com.module.Login.getpsd;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.LoginPhoneEvent;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.ToastUtils;

import rx.functions.Action0;

public class GetpsdPresenter implements IGetpsdPresenter {
    /**
     * The presenter's only state; every result goes to this view.
     */
    private final IGetPsdView mView;

    public GetpsdPresenter(IGetPsdView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getPhoneCode(String phone) {
        // LinkedHashMap keeps the parameters in insertion order; the type entry is a fixed value
        // sent with every code request.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("type", "11");
        // A new API proxy is created from the shared Retrofit instance on every call.
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).GetPsdMsgCode(paramsMap)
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

                        // If any call in this block throws, the exception is printed and the
                        // remaining calls are skipped.
                        try {
                            mView.hideLoading();
                            ToastUtils.showToast("发送成功！");
                            // Starts the resend countdown on the activity.
                            mView.getPhoneCodeSucess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // No view callback runs on failure, so the countdown never starts and the
                        // send label stays usable.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void verifyPhoneCode(String phone, String phoneCode) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("code", phoneCode);
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).CheckPhoneCode(paramsMap)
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
                            // Switches the activity to the password panel, where it also advances
                            // nowStep.
                            mView.verifyPhoneCodeSucess();
                            mView.hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getPhonePsd(final String phone, String psd, String phoneCode) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("password", psd);
        paramsMap.put("code", phoneCode);
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).ResetPsd(paramsMap)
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
                            // Stores the phone under login_phone and overwrites the saved password
                            // with an empty string, then posts LoginPhoneEvent on RxBus before the
                            // view finishes.
                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(), "login_phone", phone);
                            SessionUtil.setPassword("");
                            RxBus.getInstance().post(new LoginPhoneEvent());
                            mView.getPsdSucess();
                            ToastUtils.showToast("找回密码成功！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // The password panel stays open, so the user can retry with the same phone
                        // and code.
                        mView.hideLoading();
                    }
                });
    }
}
