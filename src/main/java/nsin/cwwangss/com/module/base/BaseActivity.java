/*
 * Base activity for the app's screens. onCreate sets a light status bar, inflates the subclass
 * layout, binds views, then calls initViews, wires the optional swipe refresh to loadDatas(false)
 * and posts a socket-reconnect event on RxBus. While resumed, it checks the session (when
 * isdealLoginByBaseAct is set) and listens for AppMsgEvent to show a centered gold or change
 * notice until the next pause. onPause stores the pause time, and onDestroy drops this activity's
 * RxBus subscriptions. The IBaseView loading methods choose between the EmptyLayout and a lazily
 * built ProgressDialog, and isFirstEmpty decides which one is used.
 */
package nsin.cwwangss.com.module.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.AppMsgEvent;
import nsin.cwwangss.com.rxbus.event.AppSocketEvent;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.SwipeRefreshHelper;
import nsin.cwwangss.com.widget.EmptyLayout;
import nsin.cwwangss.com.widget.appmsg.AppMsg;
import nsin.cwwangss.com.widget.statusbar.StatusBarUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseActivity<T extends IBasePresenter> extends BaseRxSupportActivity implements IBaseView, EmptyLayout.OnRetryListener {

    protected T mPresenter;
    /**
     * Optional binding: a layout without empty_layout leaves this null, so showLoading falls back
     * to the dialog, and hideLoading and showNetError skip the layout work.
     */
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    /**
     * Optional binding: when null, no pull-to-refresh is set up and finishRefresh does nothing.
     */
    @Nullable
    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout mSwipeRefresh;
    /**
     * While true and an EmptyLayout exists, showLoading uses the full-screen loading state. The
     * first hideLoading clears it, so later loads use the dialog, and showNetError sets it again
     * so the retry load fills the layout.
     */
    protected boolean isFirstEmpty = true;
    /**
     * Subclasses set this to false before onResume to skip the session check there.
     */
    protected boolean isdealLoginByBaseAct = true;//是否对登陆失效进行处理
    protected Activity mcontext = null;

    @LayoutRes
    protected abstract int attachLayoutRes();

    /**
     * 初始化ui
     */
    protected abstract void initViews();

    /**
     * 加载数据
     */
    protected abstract void loadDatas(boolean isRefresh);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this, true);
        // setContentView must come before ButterKnife.bind so the annotated views exist, and bind
        // must come before initViews and initSwipeRefresh because both read bound fields.
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        mcontext = this;
        initViews();
        initSwipeRefresh();
        checkSocketMsg();

    }

    private void checkSocketMsg(){
        RxBus.getInstance().post(new AppSocketEvent(AppSocketEvent.SERVICE_SOCKET_RECONNECT));
    }

    /**
     * Registered under this activity so onDestroy's unSubscribe removes it. bindUntilEvent(PAUSE)
     * ends it at pause and onResume subscribes again, so only the resumed activity shows notices.
     */
    private void initAppMsg() {
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance()
                        .toObservable(AppMsgEvent.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<AppMsgEvent>bindUntilEvent(ActivityEvent.PAUSE))
                        .subscribe(new Action1<AppMsgEvent>() {
                            @Override
                            public void call(AppMsgEvent s) {
                                Logger.w("========AppMsgEventAppMsgEventAppMsgEvent==============");
                                AppMsg.Style styles = new AppMsg.Style(3000, R.color.transport);
                                AppMsg appMsg = AppMsg.makeText(BaseActivity.this, "xxx", styles, R.layout.mapp_msg);
                                ((TextView) appMsg.getView().findViewById(R.id.tv_title)).setText(s.getMsg().getTitle());
                                // Type "3" shows only the gold line, "4" only the change line, and
                                // any other type shows both. For example, type "4" with money 0.5
                                // shows "+0.5 零钱" and hides tv_content1.
                                if (s.getMsgtype().equals("3")) {
                                    appMsg.getView().findViewById(R.id.tv_content1).setVisibility(View.VISIBLE);
                                    appMsg.getView().findViewById(R.id.tv_content2).setVisibility(View.GONE);
                                    ((TextView) appMsg.getView().findViewById(R.id.tv_content1)).setText("+" + s.getMsg().getGold() + " 金币");
                                } else if (s.getMsgtype().equals("4")) {
                                    appMsg.getView().findViewById(R.id.tv_content1).setVisibility(View.GONE);
                                    appMsg.getView().findViewById(R.id.tv_content2).setVisibility(View.VISIBLE);
                                    ((TextView) appMsg.getView().findViewById(R.id.tv_content2)).setText("+" + s.getMsg().getMoney() + " 零钱");
                                } else {
                                    appMsg.getView().findViewById(R.id.tv_content1).setVisibility(View.VISIBLE);
                                    appMsg.getView().findViewById(R.id.tv_content2).setVisibility(View.VISIBLE);
                                    ((TextView) appMsg.getView().findViewById(R.id.tv_content1)).setText("+" + s.getMsg().getGold() + " 金币");
                                    ((TextView) appMsg.getView().findViewById(R.id.tv_content2)).setText("+" + s.getMsg().getMoney() + " 零钱");
                                }
                                appMsg.setLayoutGravity(Gravity.CENTER);
                                appMsg.show();
                            }
                        })
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        mcontext = this;
        if (isdealLoginByBaseAct) {
            // A null callback means only the check runs here, and its boolean result is ignored.
            SessionUtil.isSessionOutTime(this.getApplication(), null);//app重新打开时判定是否登陆失效
        }
        // Runs on every resume because the previous subscription ended at pause.
        initAppMsg();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current time in milliseconds to shared preferences under "last_pause_time".
        SharePreferenceUtil.setSharedlongData(AndroidApplication.getContext(), "last_pause_time", System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Removes every RxBus subscription registered for this activity before the framework tears
        // it down.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Example: the first load on a screen with an EmptyLayout shows its loading state. After
        // hideLoading, or on a screen without the layout, the "加载中..." dialog is shown instead.
        if (mEmptyLayout != null && isFirstEmpty) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            Logger.w("===mEmptyLayoutshowLoading========");
        } else {
            Logger.w("===mEmptyLayoutonLoading========");
            onLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog in either case, so a load started through the dialog path also ends
        // here.
        onLoadComplete();
        if (mEmptyLayout != null) {
            // Later showLoading calls use the dialog instead of the full-screen state.
            isFirstEmpty = false;
            SwipeRefreshHelper.controlRefresh(mSwipeRefresh, false);
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            isFirstEmpty = true;
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // A retry tap calls onRetry, which reloads with loadDatas(true).
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        loadDatas(true);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Uses RxLifecycle's bindToLifecycle, which completes the stream at the lifecycle event
        // opposite to the one current at subscription.
        return this.<T>bindToLifecycle();
    }

    @Override
    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
            // A pull gesture calls loadDatas(false), while a retry from the no-net state calls
            // loadDatas(true).
            SwipeRefreshHelper.init(mSwipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseActivity.this.loadDatas(false);
                }
            });
        }
    }

    /**
     * Both views are optional: a missing title view or back view is skipped. When present, the
     * back icon is made visible and finishes the activity on click.
     */
    public void setTitleWithBack(String title) {
        if (findViewById(R.id.tv_common_title) != null) {
            TextView titleTv = (TextView) findViewById(R.id.tv_common_title);
            titleTv.setText(title);
        }

        if (findViewById(R.id.iv_common_back) != null) {
            ImageView backIv = (ImageView) findViewById(R.id.iv_common_back);
            backIv.setVisibility(View.VISIBLE);

            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void BaseStartAct(Intent actintent) {
        startActivity(actintent);
    }

    /**
     * 加载完成
     */
    public void onLoadComplete() {
        changeDialogState(null, false);
    }

    /**
     * 加载中
     */
    public void onLoading(String msg) {
        changeDialogState(msg, true);
    }

    public void onLoading() {
        changeDialogState("加载中...", true);
    }

    /**
     * One dialog is created on first use and then reused, and it can be cancelled with back or an
     * outside touch. A null or empty msg keeps the previous text, so onLoadComplete leaves it
     * unchanged. show is skipped when the dialog is already showing, while dismiss always runs.
     */
    protected void changeDialogState(String msg, boolean state) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_TRADITIONAL);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
        if (msg != null && !"".equals(msg)) {
            progressDialog.setMessage(msg);
        }
        if (state) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog.dismiss();
        }
    }
    /**
     * Stays null until the first changeDialogState call creates it.
     */
    private AlertDialog progressDialog;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // The catch keeps a failure in Glide from escaping this system callback.
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Forwards the system trim level so Glide decides how much of its cache to release.
            Glide.get(this).trimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
