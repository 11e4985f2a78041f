/*
 * Hosts the first home tab: a horizontally scrolling title bar (MagicIndicator) bound to a
 * ViewPager whose pages come from MainfragmentAdapter. initViews loads the channel list from the
 * local DAO session, builds the adapter over that list, then builds the navigator, which takes its
 * title texts from the adapter. An RxBus RefreshMainlistEvent subscribed in onCreate later
 * replaces the list contents in place, notifies both the navigator and the adapter, and can jump
 * to a page; onDestroy drops that subscription. Two click targets open the channel editor and the
 * article search screen.
 */
package nsin.cwwangss.com.module.Home.First;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.MainfragmentAdapter;
import nsin.cwwangss.com.local.dao.NewsTypeInfoDao;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.News.chanel.ChannelEditActivity;
import nsin.cwwangss.com.module.News.search.SearchArticleActivity;
import nsin.cwwangss.com.module.base.BaseMainFragment;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.RefreshMainlistEvent;
import nsin.cwwangss.com.utils.MeasureUtils;
import nsin.cwwangss.com.widget.ScaleTransitionPagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页第一个fragment
 */

public class MainFirstFragment extends BaseMainFragment{

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;  // 新闻分类栏横向滚动条
    /**
     * Assigned by MainFirstFragment_ViewBinding together with magicIndicator, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MainfragmentAdapter pagerAdapter;
    private CommonNavigator mNavigator;
    /**
     * Replaced as a whole only by getNewsTypeData; after that the RxBus handler only clears and
     * refills it. The navigator's getCount reads its size directly.
     */
    private List<NewsTypeInfo> itemlist = new ArrayList<>();     //每个子页面标题的list

    /**
     * The arguments Bundle is empty, so the fragment carries no per-instance parameters.
     */
    public static MainFirstFragment newInstance() {
        Bundle args = new Bundle();
        MainFirstFragment fragment = new MainFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_main1;
    }

    @Override
    protected void initViews() {
        // Must run before the adapter is built: getNewsTypeData assigns a new list object to
        // itemlist, so an adapter created first would receive the old empty list.
        getNewsTypeData();
        pagerAdapter = new MainfragmentAdapter(getChildFragmentManager(), _mActivity, itemlist);
        viewpager.setOffscreenPageLimit(1); // 当页面滑动的时候预先加载多少页面
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after pagerAdapter is assigned because every title view asks
        // pagerAdapter.getPageTitle for its text.
        initMagicIndicator();
    }

    /**
     * Replaces itemlist with every NewsTypeInfo row whose ChanelType equals 0, in the order the
     * query returns them; an empty table gives an empty list and so no tabs.
     */
    private void getNewsTypeData(){
        itemlist = AndroidApplication.getmDaoSession()
                .getNewsTypeInfoDao()
                .queryBuilder()
                .where(NewsTypeInfoDao.Properties.ChanelType.eq(0))
                .build().list();
    }

    private void initMagicIndicator() {
        mNavigator = new CommonNavigator(_mActivity);
        // Sets the navigator's horizontal scroll pivot to the midpoint of its width (0.5).
        mNavigator.setScrollPivotX(0.5f);
        // MeasureUtils.dp2px converts 38 dp for this context, and the result is cast to int pixels
        // before it is used as the right clip padding.
        mNavigator.setRightClipPadding((int) MeasureUtils.dp2px(_mActivity, 38));// 右侧留出空格
        mNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return itemlist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(18f);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.bottomtab_select));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is supplied, so only the title views show which page is
                // current.
                return null;
            }
        });
        magicIndicator.setNavigator(mNavigator);

        // Links the indicator to the pager so that swiping pages updates the selected title.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under this fragment so that unSubscribe(this) in onDestroy can remove it.
        // Events are observed on the main thread because the handler changes views and adapters.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(RefreshMainlistEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshMainlistEvent>() {
                    @Override
                    public void call(RefreshMainlistEvent s) {
                        // Null events and empty lists are ignored, so the current tabs stay as
                        // they are. The handler uses mNavigator and pagerAdapter, which are
                        // assigned only in initViews.
                        if (s != null && s.getItemlist().size() > 0) {
                            Logger.w("===========RefreshMainlistEvent recieved=======================");
                            Glide.get(mContext).clearMemory();
                            // Cleared and refilled rather than reassigned, so itemlist stays the
                            // same object that was passed to MainfragmentAdapter.
                            itemlist.clear(); //清空数组之后再添加
                            itemlist.addAll(s.getItemlist());
                            mNavigator.notifyDataSetChanged();
                            pagerAdapter.notifyDataSetChanged();
                            // A negative position keeps the current page; for example, pos 2
                            // selects the third tab.
                            if (s.getPos() >= 0) {
                                viewpager.setCurrentItem(s.getPos());
                            }
                        }
                    }
                }));

    }

    @Override
    public void onDestroy() {
        // The RxBus subscription is removed before the base class tears the fragment down.
        RxBus.getInstance().unSubscribe(this);

        super.onDestroy();
    }

    @Override
    protected int getFragPos() {
        // Reports this fragment's slot to the base class as MainActivity.FIRST.
        return MainActivity.FIRST;
    }


    /**
     * Ignores isSessionOutTime and asks the application presenter for the news types, passing
     * true.
     */
    @Override
    protected void doVisibleWork(boolean isSessionOutTime) {
        //更新频道
        AndroidApplication.getContext().getMapplicationPresent().getNewsType(true);
    }

    @Override
    protected void doInVisibleWork() {

    }

    @Override
    protected void doLoginSucess() {

    }


    @Override
    protected void loadData(boolean isEmptyRetry) {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.ivchannel)
    public void onivchannelClick() {
        Intent mintent = new Intent(_mActivity, ChannelEditActivity.class);
        startActivity(mintent);
    }

    @OnClick(R.id.lt_search)
    public void onlt_searchClick() {
        Intent mintent = new Intent(_mActivity, SearchArticleActivity.class);
        // The search screen receives search_type as the string "1", not as a number.
        mintent.putExtra("search_type", "1");
        startActivity(mintent);
    }

}
