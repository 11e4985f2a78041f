/*
 * Shows a splash screen and leaves it for MainActivity, or for a detail screen when launched with
 * a push payload. initViews subscribes to start and finish events on the bus, then starts a short
 * fallback countdown that leaves if no start data arrives. Start data with an ad image and link
 * cancels the fallback and shows the ad with its own countdown and skip button; a tap opens the
 * link, and returning from it leaves after one more tick. Every exit path funnels into _doSkip,
 * which acts only once.
 */
package nsin.cwwangss.com.module.Home;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.AppStartBean;
import nsin.cwwangss.com.api.bean.PushMsgBean;
import nsin.cwwangss.com.module.News.detail.VideoDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.SplashFinishEvent;
import nsin.cwwangss.com.utils.RxHelper;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.SimpleButton;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 启动欢迎
 */

public class SplashActivity extends BaseActivity {
    /**
     * Set by the first _doSkip call so later timers, clicks or events cannot start MainActivity
     * again.
     */
    private boolean mIsSkip = false;
    /**
     * Set on the first ad tap; stops the ad countdown from leaving while the ad page is open and
     * lets onResume leave on return.
     */
    private boolean mIsClickAd = false;

    /**
     * Fallback timer; set to null once an event cancels it so it is unsubscribed only once.
     */
    private Subscriber finishCal;

    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @BindView(R.id.sb_skip)
    SimpleButton mSbSkip;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // The bus handlers run later on the main thread, so finishCal is assigned below before
        // either handler can read it.
        appStart();

        finishCal = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                _doSkip();
            }

            @Override
            public void onError(Throwable e) {
                // An error also leaves, so the splash cannot get stuck.
                _doSkip();
            }

            @Override
            public void onNext(Integer integer) {

            }
        };

        // Unless a start or finish event cancels it first, completion of this countdown calls
        // _doSkip.
        RxHelper.countdown(2).compose(bindToLife()).subscribe(finishCal);
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    private void appStart() {

        Subscription rxbus_appstart = RxBus.getInstance().toObservable(AppStartBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AppStartBean>() {
                    @Override
                    public void call(AppStartBean s) {

                        // Cancelling the fallback keeps it from closing the splash while the ad is
                        // on screen.
                        if (finishCal != null) {
                            finishCal.unsubscribe();
                            finishCal = null;
                        }

                        //广告
                        if (!StringUtils.isNotEmpty(s.getStart_advert_info().getImages()) || !StringUtils.isNotEmpty(s.getStart_advert_info().getUrl())) {
                            _doSkip();
                        } else {
                            // The ad countdown starts before the image loads, so the load time
                            // counts against it.
                            initAdSplash(s.getInterval_second());

                            Glide.with(SplashActivity.this)
                                    .load(s.getStart_advert_info().getImages())
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(iv_splash);
                            // Copied to a final local so the click handler can use it.
                            final String adUrl = s.getStart_advert_info().getUrl();

                            // Taps within one second of each other are dropped, and mIsClickAd lets
                            // only the first tap open the page.
                            RxView.clicks(iv_splash)
                                    .throttleFirst(1, TimeUnit.SECONDS)
                                    .compose(SplashActivity.this.bindToLifecycle())
                                    .subscribe(new Action1<Object>() {
                                        @Override
                                        public void call(Object s) {
                                            if (!mIsClickAd) {
                                                Intent mintent = new Intent(mcontext, CommonHtmlActivity.class);
                                                mintent.putExtra("title", "广告");
                                                mintent.putExtra("htmlurl", adUrl);
                                                startActivity(mintent);
                                                mSbSkip.setVisibility(View.GONE);
                                            }
                                            mIsClickAd = true;
                                        }
                                    });
                        }
                    }
                });
        RxBus.getInstance().addSubscription(this, rxbus_appstart);

        //如果发送推送参数，直接跳转以及关闭此窗口
        Subscription rxbus_finish = RxBus.getInstance().toObservable(SplashFinishEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SplashFinishEvent>() {
                    @Override
                    public void call(SplashFinishEvent s) {

                        if (finishCal != null) {
                            finishCal.unsubscribe();
                            finishCal = null;
                        }

                        _doSkip();
                    }
                });
        RxBus.getInstance().addSubscription(this, rxbus_finish);

    }

    /**
     * A non-positive interval becomes 5; e.g. 0 gives 5 and 3 stays 3.
     */
    private void initAdSplash(int timeS) {

        timeS = timeS <= 0 ? 5 : timeS;
        mSbSkip.setVisibility(View.VISIBLE);
        RxHelper.countdown(timeS).compose(bindToLife()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // After an ad tap the countdown does not leave; onResume does that once the user
                // returns.
                if (!mIsClickAd)
                    _doSkip();
            }

            @Override
            public void onError(Throwable e) {
                // Errors leave even after an ad tap.
                _doSkip();
            }

            @Override
            public void onNext(Integer integer) {
                // The skip label shows each value the countdown emits.
                mSbSkip.setText("跳过 " + integer);
            }
        });

    }


    private void _doSkip() {
        // Several paths can call this; only the first one navigates.
        if (mIsSkip)
            return;
        mIsSkip = true;

        // Push payload: type "1" opens the news detail and any other type opens the video detail.
        // Both are stacked above MainActivity, and the splash closes.
        if (getIntent().hasExtra("pushMsg")) {
            try {
                // A payload that fails to parse, or lacks a type, throws and falls back to opening
                // MainActivity in the catch below.
                PushMsgBean bean = new Gson().fromJson(getIntent().getStringExtra("pushMsg"), PushMsgBean.class);
                if (bean.getType().equals("1")) {

                    // Starting both intents together puts MainActivity beneath the detail screen,
                    // so back from the detail returns to the main screen.
                    Intent[] intents = new Intent[2];
                    intents[0] = new Intent(mcontext, MainActivity.class);
                    intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intents[1] = new Intent(mcontext, NewsDetailActivity.class);
                    intents[1].putExtra("aid", bean.getRelat_id());
                    intents[1].putExtra("type", "6");
                    intents[1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivities(intents);
                } else {

                    Intent[] intents = new Intent[2];
                    intents[0] = new Intent(mcontext, MainActivity.class);
                    intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intents[1] = new Intent(mcontext, VideoDetailActivity.class);
                    intents[1].putExtra("aid", bean.getRelat_id());
                    // The video detail gets an empty thumbnail string.
                    intents[1].putExtra("img_thumbe", "");
                    intents[1].putExtra("type", "6");
                    intents[1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivities(intents);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(this, MainActivity.class));
                // Runs right after startActivity so the splash leaves with the zoom animation
                // while the incoming screen holds.
                overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
                finish();
            }

        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
            finish();
        }

    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after an ad tap: returning from the ad page leaves after a one-step countdown.
        if (mIsClickAd) {
            RxHelper.countdown(1).compose(bindToLife()).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    _doSkip();
                }
            });
        }
    }

    /**
     * The empty body ignores the back key, so the splash is left only through the skip button, the
     * timers or the bus events.
     */
    @Override
    public void onBackPressedSupport() {
    }

    /**
     * The skip button leaves at once, through the same one-time guard.
     */
    @OnClick(R.id.sb_skip)
    public void onsb_skipClick() {
        _doSkip();
    }
}
