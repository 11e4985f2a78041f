/*
 * Runs the fourth home tab's network calls for an IMainFourView. Each request builds an empty
 * parameter map, creates IUserPersonApi from the shared base Retrofit instance, applies
 * NewsUtils.netSetThread, ties itself to the view's lifecycle through bindToLife, and subscribes
 * with a BaseObserver. getPersonData shows loading when the request is subscribed and passes the
 * service data to refreshView. memberClosePic sends its request and leaves the view untouched
 * whether it succeeds or fails. getData and getMoreData do nothing.
 */
package nsin.cwwangss.com.module.Home.Four;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.PersonCenterBean;

import rx.functions.Action0;

public class MainFourPresenter implements IMainFourPresenter {

    private final IMainFourView mView;

    public MainFourPresenter(IMainFourView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    @Override
    public void getPersonData() {
        // The request is sent with no parameters.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .PersonmemberInit(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PersonCenterBean>() {

                    @Override
                    protected void onSuccees(BaseBean<PersonCenterBean> t) {
                        // An exception thrown by refreshView is printed and swallowed, so
                        // hideLoading still runs afterwards.
                        try {
                            mView.refreshView(t.getServiceData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // On failure only showNetError is called; hideLoading is not called on
                        // this path.
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void memberClosePic() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .memberClosePic(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {

                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {

                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {

                    }
                });
    }
}
