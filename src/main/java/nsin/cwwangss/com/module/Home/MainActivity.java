/*
 * Hosts four tab fragments switched by a bottom bar and wires app-wide bus events to them.
 * initViews either creates the fragments or reuses the ones the fragment manager restored, then
 * builds the bar, whose tab listener swaps fragments and broadcasts the switch. Bus subscriptions
 * recreate the activity on a day/night event and move the bar on a select event; all are released
 * in onDestroy. Each onResume checks for an app update, starts the socket service if it is not
 * running and asks MainPresenter to prefetch images.
 */
package nsin.cwwangss.com.module.Home;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import com.huawei.hms.api.HuaweiApiClient;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.AppUpdateBean;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.module.Home.First.MainFirstFragment;
import nsin.cwwangss.com.module.Home.Four.MainFourFragment;
import nsin.cwwangss.com.module.Home.Sencond.MainSencdFragment;
import nsin.cwwangss.com.module.Home.Third.MainThirdFragment;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.base.BaseFragment;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.AppSocketEvent;
import nsin.cwwangss.com.rxbus.event.DaynightChangEvent;
import nsin.cwwangss.com.rxbus.event.MainFragSelectEvent;
import nsin.cwwangss.com.rxbus.event.MainFragSqitchEvent;
import nsin.cwwangss.com.service.WebSocketService;
import nsin.cwwangss.com.utils.ServiceUtils;
import nsin.cwwangss.com.widget.bottombar.BottomBar;
import nsin.cwwangss.com.widget.bottombar.BottomBarTab;
import nsin.cwwangss.com.widget.update.AppUpdateManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 程序主体Activity, 通过相应的Fragment
 */

public class MainActivity extends BaseActivity {

    /**
     * Tab indexes into mFragments and bar positions; they match only because initBottomBar adds
     * the four tabs in this same order.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    /**
     * Milliseconds allowed between two back presses on the first tab for the second to exit.
     */
    private static final long WAIT_TIME = 2000L;
    private BaseFragment[] mFragments = new BaseFragment[4];
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    private HuaweiApiClient mClient = null;
    /**
     * Time of the last back press that opened the exit window; starting at 0 means the first press
     * never exits.
     */
    private long TOUCH_TIME = 0;

    private Subscription rxbus_daynight;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }


    @Override
    protected void initViews() {

        isdealLoginByBaseAct = false;
        // A found fragment means the activity was rebuilt, e.g. by the recreate() below, so
        // existing instances are reused instead of adding a second set.
        BaseFragment firstFragment = findFragment(MainFirstFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = MainFirstFragment.newInstance();
            mFragments[SECOND] = MainSencdFragment.newInstance();
            mFragments[THIRD] = MainThirdFragment.newInstance();
            mFragments[FOURTH] = MainFourFragment.newInstance();

            // All four fragments are added to fl_container at once, with the one at FIRST shown,
            // so later tab switches only show and hide them.
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(MainSencdFragment.class);
            mFragments[THIRD] = findFragment(MainThirdFragment.class);
            mFragments[FOURTH] = findFragment(MainFourFragment.class);
        }
        initBottomBar();
    }


    private void startNsinService() {
        // The service is matched by this fully qualified class name string, so it must stay in
        // step if WebSocketService is moved or renamed.
        if (!ServiceUtils.isServiceRunning("nsin.cwwangss.com.service.WebSocketService", AndroidApplication.getContext())) {
            Intent websocketServiceIntent = new Intent(this, WebSocketService.class);
            //启动服务
            startService(websocketServiceIntent);
        }
    }


    private void initBottomBar() {
        setStatusBar();

        bottomBar.addItem(new BottomBarTab(this, R.mipmap.tab_btmed1, getString(R.string.home_item_1)))
                .addItem(new BottomBarTab(this, R.mipmap.tab_btmed2, getString(R.string.home_item_2)))
                .addItem(new BottomBarTab(this, R.mipmap.tab_btmed3, getString(R.string.home_item_3)))
                .addItem(new BottomBarTab(this, R.mipmap.tab_btmed4, getString(R.string.home_item_4)));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // position and prePosition index mFragments directly, so the bar must never hold
                // more than four tabs.
                showHideFragment(mFragments[position], mFragments[prePosition]);

                MainFragSqitchEvent mswitch = new MainFragSqitchEvent();
                mswitch.setPositionBefore(prePosition);
                mswitch.setPositionNow(position);
                // Other screens learn of the switch only through this event, carrying both the old
                // and new positions.
                RxBus.getInstance().post(mswitch);

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {


            }
        });


        initRxbusEvent();

    }

    private void initRxbusEvent() {

        //夜间模式
        rxbus_daynight = RxBus.getInstance().toObservable(DaynightChangEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DaynightChangEvent>() {
                    @Override
                    public void call(DaynightChangEvent s) {

                        // Rebuilding the activity applies the new mode; initViews then finds the
                        // existing fragments rather than creating new ones.
                        recreate();

                    }
                });
        // Registered under this activity so the single unSubscribe(this) in onDestroy releases it.
        RxBus.getInstance().addSubscription(this, rxbus_daynight);

        Subscription rxbus_select =
                RxBus.getInstance().toObservable(MainFragSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MainFragSelectEvent>() {
                    @Override
                    public void call(MainFragSelectEvent s) {

                        // Events for the current tab or outside 0 to 3 are ignored; e.g. a
                        // position of 4 would otherwise index past mFragments.
                        if(s.getSelectPos()!=bottomBar.getCurrentItemPosition() && s.getSelectPos()>=0 && s.getSelectPos()<4)
                            bottomBar.setCurrentItem(s.getSelectPos());

                    }
                });
        RxBus.getInstance().addSubscription(this,rxbus_select);
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    public int getCurrentItemPos(){
        // Falls back to FIRST when the bar is not bound yet or has been unbound.
        return bottomBar!=null? bottomBar.getCurrentItemPosition():FIRST;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any other tab returns to the first tab instead of leaving.
            if (bottomBar.getCurrentItemPosition() > FIRST) {
                bottomBar.setCurrentItem(FIRST);
            } else {
                // E.g. a press at 10000 ms stores that time; a second press at 11500 ms is 1500 ms
                // later and exits, while one at 12500 ms only restarts the window.
                if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                    ActivityCompat.finishAfterTransition(this);
                    RxBus.getInstance().post(new AppSocketEvent(2));
                    AndroidApplication.getContext().closeApplication();
                    System.exit(0);
                } else {
                    TOUCH_TIME = System.currentTimeMillis();
                    Toast.makeText(MainActivity.this, "再按一次退出逗芽", Toast.LENGTH_SHORT).show();
                }
            }
            // The back key is consumed on every path here, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        if (mClient != null) {
            mClient.disconnect();
        }

        Logger.w("==========onDestroyonDestroyonDestroy=================================");
        // Drops every bus subscription registered with this activity as its key.
        RxBus.getInstance().unSubscribe(this);

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs each time the activity returns to the foreground, so these three calls
        // repeat on every resume.
        checkAppUpdate();

        //相关服务启动
        startNsinService();

        // 已登录时预取晒收入分享图
        new MainPresenter(this).sunIncomePhotoDownload();
    }

    //检查版本更新
    private void checkAppUpdate() {
        try {
            // The request carries no parameters.
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            RetrofitService.getsBaseRetrofit()
                    .create(ICommonApi.class).appUpdate(paramsMap)
                    .compose(NewsUtils.<BaseBean<AppUpdateBean>>netSetThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .compose(bindToLife())
                    .subscribe(new BaseObserver<AppUpdateBean>() {

                        @Override
                        protected void onSuccees(BaseBean<AppUpdateBean> bean) {

                            try {
                                // Errors thrown while showing the update are caught here so a bad
                                // response cannot crash the activity.
                                AppUpdateManager.Update(mcontext, bean.getServiceData(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(BaseBean basebean, int errorType) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(mcontext, 0, null);
    }
}
