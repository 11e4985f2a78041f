/*
 * Base class for MainActivity's tab fragments that runs work only while the fragment is the
 * current tab. onResume and onPause compare getFragPos() with MainActivity's current item. A
 * MainFragSqitchEvent on RxBus, subscribed in onCreate and dropped in onDestroy, reports the tab
 * that was left and the tab that was entered. On becoming visible, dealVisible checks the session
 * and passes the timeout result to doVisibleWork.
 */
package nsin.cwwangss.com.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.MainFragSqitchEvent;
import nsin.cwwangss.com.utils.SessionUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：处理懒加载功能及登陆逻辑
 */
public abstract class BaseMainFragment<T extends IBasePresenter> extends BaseFragment {

    protected T mPresenter;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires MainActivity as the host; any other activity throws
        // ClassCastException.
        if (getFragPos() == ((MainActivity) _mActivity).getCurrentItemPos()) {
            dealVisible();
        }
    }

    @Override
    public void onPause() {
        if (getFragPos() == ((MainActivity) _mActivity).getCurrentItemPos()) {
            doInVisibleWork();
        }
        super.onPause();
    }

    protected abstract int getFragPos();

    protected abstract void doVisibleWork(boolean istimeouted);

    protected abstract void doInVisibleWork();

    protected abstract void doLoginSucess();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance()
                        .toObservable(MainFragSqitchEvent.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MainFragSqitchEvent>() {
                            @Override
                            public void call(MainFragSqitchEvent s) {

                                // A negative position matches no tab. Example: a switch from tab 1
                                // to tab 2 calls doInVisibleWork on fragment 1 and dealVisible on
                                // fragment 2.
                                if (s.getPositionBefore() >= 0 && s.getPositionBefore() == getFragPos()) {
                                    doInVisibleWork();
                                }
                                if (s.getPositionNow() >= 0 && s.getPositionNow() == getFragPos()) {
                                    dealVisible();
                                }
                            }
                        })
        );
    }


    @Override
    public void onDestroy() {
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    private void dealVisible() {
        // doLoginSucess runs only when SessionUtil invokes the callback's loginSucess.
        boolean isSessionTimeout = SessionUtil.isSessionOutTime(_mActivity.getApplication(), new SessionUtil.loginIterFace() {
            @Override
            public void loginSucess() {
                doLoginSucess();
            }
        });
        doVisibleWork(isSessionTimeout);
    }
}
