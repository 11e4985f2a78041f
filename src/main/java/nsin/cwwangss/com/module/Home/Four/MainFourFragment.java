/*
 * Renders a user-centre tab from a PersonCenterBean, which the presenter delivers through
 * refreshView after loadData, a login success, or a visible callback whose session has not timed
 * out asks for person data. Each refresh compares the top icons, middle and lower rows, banner
 * slider and apprentice invite card with the previously rendered bean, and rebuilds only the
 * sections that differ. It then replays fade-in animations on the unread dots those sections
 * marked. The stored bean is shared state: it drives the comparisons, the red-packet click and the
 * login check before any jump. Visibility callbacks start and stop the wave view, slider cycling
 * and stored dot animations.
 */
package nsin.cwwangss.com.module.Home.Four;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.YoYo.YoYoString;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.PersonCenterBean;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.Login.login.LoginActivity;
import nsin.cwwangss.com.module.User.Setting.SettingActivity;
import nsin.cwwangss.com.module.base.BaseMainFragment;
import nsin.cwwangss.com.utils.IntentParseUtil;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.NetUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.CustomWareView;
import nsin.cwwangss.com.widget.CustomWebviewDialog;
import nsin.cwwangss.com.widget.MainfourNavigationBehavior;
import nsin.cwwangss.com.widget.ScollinLinerLayout;
import nsin.cwwangss.com.widget.WaveViewUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Hosts the fourth main tab (getFragPos returns MainActivity.FOURTH) and is the click listener for
 * every banner slide it adds, so a slide tap ends in onSliderClick.
 */
public class MainFourFragment extends BaseMainFragment<IMainFourPresenter> implements BaseSliderView.OnSliderClickListener, IMainFourView {

    @BindView(R.id.slider_ads)
    SliderLayout slider_ads;
    @BindView(R.id.ll_banner)
    ScollinLinerLayout ll_banner;
    @BindView(R.id.wave_view)
    CustomWareView wave_view;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    /**
     * Row that receives one equally weighted cell per top item; it is cleared and refilled only
     * when the top section changes.
     */
    @BindView(R.id.ll_second_span)
    LinearLayout ll_top_ho;
    /**
     * Column filled with one inflated invite row per middle item.
     */
    @BindView(R.id.lt_bannertop)
    LinearLayout lt_bannertop;
    /**
     * Column filled with one inflated invite row per lower item, built the same way as the middle
     * one.
     */
    @BindView(R.id.lt_bannerbottom)
    LinearLayout lt_bannerbottom;
    /**
     * Container of the activity picture; refreshView shows it only when both picture and URL are
     * present, and mvRedpkg slides it.
     */
    @BindView(R.id.lt_redpkg)
    LinearLayout lt_redpkg;

    @BindView(R.id.iv_usr_image)
    ImageView iv_usr_image;



    @BindView(R.id.ll_invite_friend)
    LinearLayout ll_invite_friend;
    @BindView(R.id.tv_invite_1)
    TextView tv_invite_1;
    @BindView(R.id.tv_invite_2)
    TextView tv_invite_2;
    @BindView(R.id.image_invite_friend)
    ImageView image_invite_friend;
    @BindView(R.id.img_invite_read_point)
    ImageView img_invite_read_point;

    @BindView(R.id.tv_login_tip)
    TextView tv_login_tip;
    @BindView(R.id.ll_bound)
    LinearLayout ll_bound;
    @BindView(R.id.tv_bonus)
    TextView tv_bonus;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Last popup dialog shown, kept so a dialog still on screen can be cancelled before a new one
     * replaces it.
     */
    private CustomWebviewDialog customWebDialog = null;

    @BindView(R.id.iv_redpkg)
    ImageView iv_redpkg;
    @BindView(R.id.ft_redpkg)
    FrameLayout ft_redpkg;

    /**
     * Created in initViews, so the visibility callbacks that start or cancel it rely on initViews
     * having run first.
     */
    private WaveViewUtils waveViewUtils;

    /**
     * Bean from the last completed refreshView; null until the first one finishes, and treated as
     * not logged in when its nickname is empty.
     */
    private PersonCenterBean before_personbean;
    /**
     * Built from the host activity in initViews and used to inflate every row that refreshView
     * creates.
     */
    private LayoutInflater layoutInflater;

    /**
     * 用来放在激活点可以进行动画的图片
     */
    private  ImageView [] animIvArray=new ImageView[2];
    /**
     * 动画的容器  来内动画停止
     */
    private  List<YoYoString> animyoyoList=new ArrayList<>();


    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Returns a fragment with an empty argument bundle; nothing is read back from it except in
     * restoreStateFromArguments.
     */
    public static MainFourFragment newInstance() {
        Bundle args = new Bundle();
        MainFourFragment fragment = new MainFourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_user;
    }

    @Override
    protected int getFragPos() {
        return MainActivity.FOURTH;
    }

    @Override
    protected void doInVisibleWork() {
        Logger.w( "=======MainFourFragment======iiiiiiiiiiiiiiiiiivisible=");
        super.onSupportInvisible();
        // Stops the wave animation and banner cycling so neither keeps running while the tab is
        // hidden.
        waveViewUtils.cancel();
        slider_ads.stopAutoCycle();
        // Stops every dot animation started by the last refreshView; the filter skips null
        // handles, and the list itself is cleared at the start of the next refresh.
        Observable.from(animyoyoList).filter(new Func1<YoYoString, Boolean>() {
            @Override
            public Boolean call(YoYoString yoYoString) {
                return  yoYoString != null ? true:false;
            }
        }).subscribe(new Action1<YoYoString>() {
            @Override
            public void call(YoYoString yoYoString) {
                yoYoString.stop(true);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {
        // mPresenter is assigned here, and loadData, doVisible, doLoginSucess and the close click
        // all call it.
        mPresenter = new MainFourPresenter(this);
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    // When a finger is lifted from the scroll view, banner cycling is restarted if
                    // it is not already running.
                    case MotionEvent.ACTION_UP:
                        if (slider_ads != null) {
                            if (!slider_ads.isCycling()) { //如果没有自动循环
                                //设置自动自动循环
                                slider_ads.startAutoCycle();
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }

        });
        waveViewUtils = new WaveViewUtils(wave_view);
        layoutInflater=LayoutInflater.from(_mActivity);
    }

    @OnClick(R.id.iv_redpkg)
    public void oniv_redpkgClick() {
        // The picture is made unclickable while the click is handled and clickable again at the
        // end.
        iv_redpkg.setClickable(false);
        // While the shared MainfourNavigationBehavior.isHideChild flag is set, a tap only clears
        // it and slides the picture back in. Otherwise the tap opens the bean's activity_url,
        // which requires a bean to have been rendered.
        if(MainfourNavigationBehavior.isHideChild){
            MainfourNavigationBehavior.isHideChild=false;
            mvRedpkg(false);
        }else{
            if(StringUtils.isNotEmpty(before_personbean.getActivity_url())){
                doJumpIntentUrl(before_personbean.getActivity_url(), "活动详情");
            }
        }
        iv_redpkg.setClickable(true);
    }
    /**
     * 关闭会员中心弹出图片
     */
    @OnClick(R.id.iv_close)
    public void oniv_closeClick() {
        // Hides the pop-up picture at once, then lets the presenter report the close.
        ft_redpkg.setVisibility(View.GONE);
        mPresenter.memberClosePic();
    }

    /**
     * Slides the red-packet container horizontally into place.
     */
    public void mvRedpkg(boolean isHide) {
        int xm =0;
        if (isHide) {
            xm=lt_redpkg.getWidth() / 2 + MUIUtil.dip2px(mContext, 10);
        } else {
            xm=-lt_redpkg.getWidth() / 2 - MUIUtil.dip2px(mContext, 10);
        }
        // The translationX animation starts at half the container width plus 10 dp and ends at 0,
        // over 200 ms. For example, a width of 300 px with 10 dp equal to 20 px starts at 170 px.
        final ObjectAnimator inAnimator = ObjectAnimator.ofFloat(lt_redpkg, "translationX", lt_redpkg.getWidth() / 2 + MUIUtil.dip2px(mContext, 10),0);
        inAnimator.setDuration(200);
        inAnimator.start();
    }

    @Override
    protected void loadData(boolean isEmptyRetry) {
        // Fetches person data whether or not this is an empty-state retry; the result comes back
        // through refreshView.
        mPresenter.getPersonData();
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads the bundle filled in refreshView's banner onNext: "jumpaddr" holds the jump
        // address and "title" holds the banner id.
        if (slider != null) {
            doJumpIntentUrl(slider.getBundle().getString("jumpaddr"), slider.getBundle().getString("title"));
        }
    }

    @OnClick(R.id.iv_setting)
    public void oniv_settingClick() {
        startActivity(new Intent(_mActivity, SettingActivity.class));
    }

    @Override
    protected void doVisibleWork(boolean isSessionOutTime) {
        Logger.w( "=======MainFourFragment======visible=");
        // Runs the base visible handling, then restarts animations and, if allowed, the data
        // fetch.
        super.onSupportVisible();
        doVisible(isSessionOutTime);
    }

    private void doVisible(boolean isSessionOutTime) {
        waveViewUtils.start();
        // Cycling is started only if slides exist, which avoids cycling an empty slider before the
        // first banner load.
        if (slider_ads.getSlidersNum() > 0) {
            slider_ads.startAutoCycle();
        }
        // When the session has timed out, no fetch is made and the last rendered data stays on
        // screen.
        if(!isSessionOutTime){
            Logger.w( "======isSessionOutTime====="+isSessionOutTime);
            mPresenter.getPersonData();
        }
    }

    @Override
    protected void doLoginSucess() {
        Logger.w( "=======MainFourFragment===doLoginSucess=");
        // Fetches again after login so the nickname, balances and login-dependent sections
        // refresh.
        mPresenter.getPersonData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops cycling, empties the slider and detaches it from its parent before the base class
        // tears the view down; the null check covers a view that was never bound.
        if (slider_ads != null) {
            slider_ads.stopAutoCycle();
            slider_ads.removeAllSliders();
            slider_ads.removeAllViews();
            ((ViewGroup)slider_ads.getParent()).removeView(slider_ads);
            Logger.w("=========onDestroyView======  remove slider_ads==");
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Logger.w( "=======onSaveInstanceState---------onSaveInstanceState=");
    }

    /**
     * Reads the arguments, only logs, and always returns false.
     */
    private boolean restoreStateFromArguments() {
        Bundle b = getArguments();

        Logger.w( "=======restoreStateFromArguments---------restoreStateFromArguments=");
        return false;
    }

    /**
     * 未登录时进入登录页，否则进入设置页
     */
    @OnClick(R.id.lt_bonus)
    public void onUserClick() {
        // Login is opened only when a bean exists with an empty nickname; before any data arrives
        // the tap goes to settings.
        if ((before_personbean != null && StringUtils.isEmpty(before_personbean.getNickname()))) {
            startActivity(new Intent(_mActivity, LoginActivity.class));
        }else{
            startActivity(new Intent(_mActivity, SettingActivity.class));
        }
    }

    @Override
    public void refreshView(final PersonCenterBean personbean) {
        if (personbean != null) {
            // A non-empty nickname is treated as logged in, which shows the avatar, gold and
            // change balances; otherwise the balance block is hidden and the login hint is shown.
            if (StringUtils.isNotEmpty(personbean.getNickname())) {
                Glide.with(this).load(personbean.getHead_pic()).centerCrop().dontAnimate().placeholder(R.mipmap.login_sj_white_new).into(iv_usr_image);
                tv_login_tip.setText(personbean.getNickname());
                tv_bonus.setText(personbean.getRemainder_gold());
                tv_money.setText(personbean.getRemainder_change());
                ll_bound.setVisibility(View.VISIBLE);
            } else {
                ll_bound.setVisibility(View.GONE);
                tv_login_tip.setText(getResources().getText(R.string.person_login_hips));
            }
            // The section lists all come from getMember_cache_array, which must be non-null here.
            final List<PersonCenterBean.PersonItem> top = personbean.getMember_cache_array().getTop();
            final List<PersonCenterBean.PersonItem> apprentice = personbean.getMember_cache_array().getApprentice();
            final List<PersonCenterBean.PersonItem> middle = personbean.getMember_cache_array().getMiddle();
            final List<PersonCenterBean.PersonItem> lower = personbean.getMember_cache_array().getLower();
            final List<PersonCenterBean.Banner> banner = personbean.getMember_cache_array().getBanner();
            // Drops the animation handles of the previous refresh; the animation chain below adds
            // new ones.
            animyoyoList.clear();
            Observable.just(top).filter(new Func1<List<PersonCenterBean.PersonItem>, Boolean>() {
                @Override
                public Boolean call(List<PersonCenterBean.PersonItem> personItems) {
                    // Passes, which means rebuild, when there is no previous bean or cache, when
                    // the top list differs item by item, or when either msg_corner or
                    // apprentice_corner changed. For example, the first refresh has
                    // before_personbean null and always rebuilds. An unchanged list with
                    // msg_corner going from "0" to "3" also rebuilds.
                    return  (personbean == null ?  false :
                            (before_personbean != null && before_personbean.getMember_cache_array() != null
                        && isPersonItemListEques(personItems, before_personbean.getMember_cache_array().getTop())
                                && personbean.getApprentice_corner().equals(before_personbean.getApprentice_corner())
                                && personbean.getMsg_corner().equals(before_personbean.getMsg_corner()))? false:true);
                }
            }).flatMap(new Func1<List<PersonCenterBean.PersonItem>, Observable<PersonCenterBean.PersonItem>>() {
                @Override
                public Observable<PersonCenterBean.PersonItem> call(List<PersonCenterBean.PersonItem> personItems) {
                    Logger.w("======int=top-vvvvvvvvvvvvvvvvview=");
                    // The row is cleared only after the filter has passed, so an unchanged section
                    // keeps its old views. An empty new list leaves the row empty.
                    ll_top_ho.removeAllViews();
                    return Observable.from(personItems);
                }
            }).subscribe(new Action1<PersonCenterBean.PersonItem>() {
                @Override
                public void call(final PersonCenterBean.PersonItem personItem) {
                    // Zero width with weight 1 makes cells share the row equally; four items each
                    // get a quarter.
                    LinearLayout.LayoutParams mitemParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
                    mitemParams.weight=1F;
                    View view =layoutInflater.inflate(R.layout.mine_item_top_item, null);
                    ImageView iv_top1 = (ImageView) view.findViewById(R.id.iv_top1);
                    final ImageView img_newtop1 = (ImageView) view.findViewById(R.id.img_newtop1);
                    TextView tv_top1 = (TextView) view.findViewById(R.id.tv_top1);
                    ll_top_ho.addView(view);
                    tv_top1.setText(Html.fromHtml(personItem.getTitle()));
                    Glide.with(MainFourFragment.this).load(personItem.getPic()).centerCrop().dontAnimate().placeholder(R.mipmap.ic_launcher).into(iv_top1);
                    //设置权重
                    view.setLayoutParams(mitemParams);
                    // Only an item whose jump address contains "MsgListActivity" can show the dot.
                    // msg_corner "0" hides it and clears slot 0 so it gets no animation. Any other
                    // value shows it and queues it for animation. If the top section is skipped,
                    // slot 0 keeps the value from the previous refresh.
                    if (StringUtils.isNotEmpty(personItem.getJump_address()) && personItem.getJump_address().contains("MsgListActivity")) {
                        if (personbean.getMsg_corner().equals("0")) {
                            Logger.w("================0000000000000000000=====================");
                           animIvArray[0]=null;
                            img_newtop1.setVisibility(View.INVISIBLE);
                        } else {
                            Logger.w("=================11111111111111111111111====================");
                            animIvArray[0]=img_newtop1;
                            img_newtop1.setVisibility(View.VISIBLE);
                        }

                    } else {
                        img_newtop1.setVisibility(View.INVISIBLE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks go through doJumpIntentUrl, which may open login instead when
                            // the URL needs a logged-in user.
                            doJumpIntentUrl(personItem.getJump_address(), personItem.getTitle());
                        }
                    });
                }
            });

            // The middle section is compared by list contents only; corner counts do not affect
            // it.
            Observable.just(middle).filter(new Func1<List<PersonCenterBean.PersonItem>, Boolean>() {
                @Override
                public Boolean call(List<PersonCenterBean.PersonItem> personItems) {
                    return  (personbean == null ?  false :
                            (before_personbean != null && before_personbean.getMember_cache_array() != null
                                    && isPersonItemListEques(personItems, before_personbean.getMember_cache_array().getMiddle()))? false:true);
                }
            }).flatMap(new Func1<List<PersonCenterBean.PersonItem>, Observable<PersonCenterBean.PersonItem>>() {
                @Override
                public Observable<PersonCenterBean.PersonItem> call(List<PersonCenterBean.PersonItem> personItems) {
                    Logger.w("======int=middle-vvvvvvvvvvvvvvvvview=");
                    // Cleared only when the middle list changed; rows are then appended in list
                    // order.
                    lt_bannertop.removeAllViews();
                    return Observable.from(personItems);
                }
            }).subscribe(new Action1<PersonCenterBean.PersonItem>() {
                @Override
                public void call(final PersonCenterBean.PersonItem personItem) {
                    View view =layoutInflater.inflate(R.layout.mine_item_invite, null);
                    ImageView iv_invite_friends = (ImageView) view.findViewById(R.id.iv_invite_friends);
                    ImageView view1 = (ImageView) view.findViewById(R.id.img_invite_read_point);
                    TextView tv_invite_friends = (TextView) view.findViewById(R.id.tv_invite_friends);
                    TextView tv_give_integral = (TextView) view.findViewById(R.id.tv_give_integral);
                    // Title and description are both parsed as HTML before display.
                    tv_invite_friends.setText(Html.fromHtml(personItem.getTitle()));
                    tv_give_integral.setText(Html.fromHtml(personItem.getApp_text_describe()));
                    Glide.with(MainFourFragment.this).load(personItem.getPic()).centerCrop().dontAnimate().placeholder(R.mipmap.ic_launcher).into(iv_invite_friends);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doJumpIntentUrl(personItem.getJump_address(), personItem.getTitle());
                        }
                    });
                    lt_bannertop.addView(view);
                }
            });

            // Same rebuild rule and row layout as the middle section, targeting the lower column.
            Observable.just(lower).filter(new Func1<List<PersonCenterBean.PersonItem>, Boolean>() {
                @Override
                public Boolean call(List<PersonCenterBean.PersonItem> personItems) {
                    return  (personbean == null ?  false :
                            (before_personbean != null && before_personbean.getMember_cache_array() != null
                                    && isPersonItemListEques(personItems, before_personbean.getMember_cache_array().getLower()))? false:true);
                }
            }).flatMap(new Func1<List<PersonCenterBean.PersonItem>, Observable<PersonCenterBean.PersonItem>>() {
                @Override
                public Observable<PersonCenterBean.PersonItem> call(List<PersonCenterBean.PersonItem> personItems) {
                    Logger.w("======int=lower-vvvvvvvvvvvvvvvvview=");
                    lt_bannerbottom.removeAllViews();
                    return Observable.from(personItems);
                }
            }).subscribe(new Action1<PersonCenterBean.PersonItem>() {
                @Override
                public void call(final PersonCenterBean.PersonItem personItem) {
                    View view =layoutInflater.inflate(R.layout.mine_item_invite, null);
                    ImageView iv_invite_friends = (ImageView) view.findViewById(R.id.iv_invite_friends);
                    ImageView view1 = (ImageView) view.findViewById(R.id.img_invite_read_point);
                    TextView tv_invite_friends = (TextView) view.findViewById(R.id.tv_invite_friends);
                    TextView tv_give_integral = (TextView) view.findViewById(R.id.tv_give_integral);
                    tv_invite_friends.setText(Html.fromHtml(personItem.getTitle()));
                    tv_give_integral.setText(Html.fromHtml(personItem.getApp_text_describe()));
                    Glide.with(MainFourFragment.this).load(personItem.getPic()).centerCrop().dontAnimate().placeholder(R.mipmap.ic_launcher).into(iv_invite_friends);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doJumpIntentUrl(personItem.getJump_address(), personItem.getTitle());
                        }
                    });
                    lt_bannerbottom.addView(view);
                }
            });

            // Banners are compared by picture, jump address and id only, so a change in any other
            // field does not rebuild the slider.
            Observable.just(banner).filter(new Func1<List<PersonCenterBean.Banner>, Boolean>() {
                @Override
                public Boolean call(List<PersonCenterBean.Banner> bannerItems) {
                    return  (personbean == null ?  false :
                            (before_personbean != null && before_personbean.getMember_cache_array() != null
                                    && isPersonBannerListEques(bannerItems, before_personbean.getMember_cache_array().getBanner()))? false:true);
                }
            }).flatMap(new Func1<List<PersonCenterBean.Banner>, Observable<PersonCenterBean.Banner>>() {
                @Override
                public Observable<PersonCenterBean.Banner> call(List<PersonCenterBean.Banner> bannerItems) {
                    Logger.w("======int=banner-vvvvvvvvvvvvvvvvview=");
                    // Cycling is stopped and old slides are removed before new ones are added. An
                    // empty list hides the banner area, but the chain still completes.
                    slider_ads.stopAutoCycle();
                    slider_ads.removeAllSliders();
                    if (bannerItems.size() == 0) {
                        ll_banner.setVisibility(View.GONE);
                    } else {
                        ll_banner.setVisibility(View.VISIBLE);
                    }
                    return Observable.from(bannerItems);
                }
            }).subscribe(new Subscriber<PersonCenterBean.Banner>() {
                @Override
                public void onCompleted() {
                    //无限循环（看的情况而定sdk提供的方法）
                    slider_ads.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    slider_ads.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    slider_ads.setCustomAnimation(new DescriptionAnimation());
                    slider_ads.setDuration(4000);
                    slider_ads.startAutoCycle();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(PersonCenterBean.Banner banner) {
                    // Each slide falls back to ic_launcher on load error and reports clicks to
                    // this fragment.
                    DefaultSliderView sliderView = new DefaultSliderView(_mActivity);
                    sliderView.image(banner.getPic())
                            .error(R.mipmap.ic_launcher)
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                            .setOnSliderClickListener(MainFourFragment.this);
                    // The bundle must exist before the keys are written; the "title" key receives
                    // the banner id, which onSliderClick passes on as the title.
                    sliderView.bundle(new Bundle());
                    sliderView.getBundle()
                            .putString("jumpaddr", banner.getJump_address());
                    sliderView.getBundle().putString("title", banner.getId());
                    slider_ads.addSlider(sliderView);
                }
            });

            Observable.just(apprentice).filter(new Func1<List<PersonCenterBean.PersonItem>, Boolean>() {
                @Override
                public Boolean call(List<PersonCenterBean.PersonItem> personItems) {
                    // The invite section is refreshed only when the apprentice list or the apprentice
                    // count differs from the previous bean's.
                    return  (personbean == null ?  false :
                            (before_personbean != null && before_personbean.getMember_cache_array() != null
                                    && isPersonItemListEques(personItems, before_personbean.getMember_cache_array().getApprentice())
                                    && personbean.getApprentice_corner().equals(before_personbean.getApprentice_corner()))? false:true);
                }
            }).flatMap(new Func1<List<PersonCenterBean.PersonItem>, Observable<PersonCenterBean.PersonItem>>() {
                @Override
                public Observable<PersonCenterBean.PersonItem> call(List<PersonCenterBean.PersonItem> personItems) {
                    // Only the first apprentice item is shown. An empty list hides the invite card
                    // and emits nothing, so the card keeps its old listener and text.
                    if (personItems.size() == 0) {
                        ll_invite_friend.setVisibility(View.GONE);
                        return Observable.empty();
                    }
                    ll_invite_friend.setVisibility(View.VISIBLE);
                    return Observable.just(personItems.get(0));
                }
            }).subscribe(new Action1<PersonCenterBean.PersonItem>() {
                @Override
                public void call(final PersonCenterBean.PersonItem personItem) {
                    // Fills the card from the item; apprentice_corner "0" hides the dot and clears
                    // slot 1, and any other value shows it and queues it for animation.
                    if(personItem!=null){
                        tv_invite_1.setText(Html.fromHtml(personItem.getTitle()));
                        tv_invite_2.setText(Html.fromHtml(personItem.getApp_title_describe()));
                        Glide.with(MainFourFragment.this).load(personItem.getPic()).centerCrop().dontAnimate().placeholder(R.mipmap.ic_launcher).into(image_invite_friend);
                        // 这里的消息修改
                        if (personbean.getApprentice_corner().equals("0")) {
                            animIvArray[1]=null;
                            img_invite_read_point.setVisibility(View.INVISIBLE);
                        } else {
                            animIvArray[1]=img_invite_read_point;
                            img_invite_read_point.setVisibility(View.VISIBLE);
                        }
                        ll_invite_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doJumpIntentUrl(personItem.getJump_address(), personItem.getTitle());
                            }
                        });
                    }
                }
            });
            // Animates every non-null slot: a FadeIn of 1200 ms repeated twice with an
            // accelerate-decelerate curve. A slot left over from an earlier refresh whose section
            // was skipped is animated again here.
            Observable.from(animIvArray).filter(new Func1<ImageView, Boolean>() {
                @Override
                public Boolean call(ImageView imageView) {
                    return imageView==null ?false:true;
                }
            }).subscribe(new Action1<ImageView>() {
                @Override
                public void call(ImageView imageView) {
                    YoYoString rope= YoYo.with(Techniques.FadeIn).duration(1200).repeat(2).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).playOn(imageView);

                    // The handle is kept so doInVisibleWork can stop the animation when the tab is
                    // hidden.
                    MainFourFragment.this.animyoyoList.add(rope);

                }
            });

            // The popup is shown only for non-empty content while the network is available. A
            // dialog still showing is cancelled first, so only one stays on screen.
            if(personbean.getPopup_content()!=null && StringUtils.isNotEmpty(personbean.getPopup_content().getContent())
                    && NetUtil.isNetworkAvailable(AndroidApplication.getContext())){
                if (customWebDialog != null && customWebDialog.isShowing()){
                    customWebDialog.cancel();
                }
                customWebDialog=new CustomWebviewDialog(mContext,personbean.getPopup_content().getContent(),personbean.getPopup_content().getTitle());
                customWebDialog.show();
            }

            // Both the activity picture and the URL are needed; otherwise the red-packet container
            // is hidden.
            if (StringUtils.isNotEmpty(personbean.getActivity_pic()) && StringUtils.isNotEmpty(personbean.getActivity_url())) {
                lt_redpkg.setVisibility(View.VISIBLE);
                Logger.w("===========111111======================="+personbean.getActivity_pic().toString()+"0000000000000"+personbean.getActivity_url().toString());
                Glide.with(this).load(personbean.getActivity_pic()).centerCrop().dontAnimate().into(iv_redpkg);
            } else {
                lt_redpkg.setVisibility(View.GONE);
            }
            // Stored after all sections are built, so the next refresh compares against this bean.
            before_personbean = personbean;
        }
    }

    /**
     * A URL that IntentParseUtil says needs login opens LoginActivity when the last bean has an
     * empty nickname. Everything else, including the case with no bean yet, is parsed into a jump
     * with the given title.
     */
    private void doJumpIntentUrl(String intentUrl, String title) {

        if (IntentParseUtil.isIntentUriLogin(intentUrl) && ((before_personbean != null && StringUtils.isEmpty(before_personbean.getNickname())))) {
            startActivity(new Intent(_mActivity, LoginActivity.class));
        } else {
            IntentParseUtil.parseIntentUri(_mActivity, intentUrl, title);
        }
    }
    /**
     * True only when both lists are non-null and the same size, and each position has equal id,
     * text describe, title describe, jump address, pic and title. A null list on either side
     * returns false, so the section is rebuilt. For example, two lists of two items whose second
     * pics differ return false at index 1.
     */
    private boolean isPersonItemListEques(List<PersonCenterBean.PersonItem> list1, List<PersonCenterBean.PersonItem> list2) {
        if ((list1 != null || list2 != null) && (list1 != null && list2 != null) && list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                if (!isStringequels(list1.get(i).getId(), list2.get(i).getId())) {
                    Logger.w("======int=isPersonItemListEques-getId=");
                    return false;
                }
                if (!isStringequels(list1.get(i).getApp_text_describe(), list2.get(i).getApp_text_describe())) {
                    Logger.w("======int=isPersonItemListEques-getApp_text_describe=");
                    return false;
                }
                if (!isStringequels(list1.get(i).getApp_title_describe(), list2.get(i).getApp_title_describe())) {
                    Logger.w("======int=isPersonItemListEques-getApp_title_describe=");
                    return false;
                }
                if (!isStringequels(list1.get(i).getJump_address(), list2.get(i).getJump_address())) {
                    Logger.w("======int=isPersonItemListEques-getJump_address=");
                    return false;
                }
                if (!isStringequels(list1.get(i).getPic(), list2.get(i).getPic())) {
                    return false;
                }
                if (!isStringequels(list1.get(i).getTitle(), list2.get(i).getTitle())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Null-tolerant string equality: two nulls are equal, one null is unequal, and otherwise
     * String.equals decides.
     */
    private boolean isStringequels(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        } else if (str1 == null || str2 == null) {
            return false;
        } else {
            return str1.equals(str2);
        }
    }

    /**
     * Same positional rule as the item comparison, checking only pic, jump address and id; a null
     * list or a size mismatch returns false.
     */
    private boolean isPersonBannerListEques(List<PersonCenterBean.Banner> list1, List<PersonCenterBean.Banner> list2) {
        if ((list1 != null || list2 != null) && (list1 != null && list2 != null) && list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                if (!isStringequels(list1.get(i).getPic(), list2.get(i).getPic())) {
                    return false;
                }
                if (!isStringequels(list1.get(i).getJump_address(), list2.get(i).getJump_address())) {
                    return false;
                }
                if (!isStringequels(list1.get(i).getId(), list2.get(i).getId())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

}
