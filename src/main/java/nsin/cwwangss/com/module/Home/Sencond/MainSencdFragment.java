/*
 * Shows the video channels as a row of tabs over a ViewPager. On setup, the channels with
 * ChanelType 0 are read from the local database into itemlist. That list feeds the page adapter,
 * and the navigator reads its size for the tab count. A RefreshMainVideolistEvent on RxBus
 * replaces the list, refreshes both the tabs and the pages, and can jump to a given page. Setup
 * order matters: the list is loaded before the adapter is built, and the navigator is built after
 * it, because the tab titles come from the adapter.
 */
package nsin.cwwangss.com.module.Home.Sencond;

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
import nsin.cwwangss.com.local.dao.NewsVideoTypeInfoDao;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.local.table.NewsVideoTypeInfo;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.News.search.SearchArticleActivity;
import nsin.cwwangss.com.module.base.BaseMainFragment;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.RefreshMainVideolistEvent;
import nsin.cwwangss.com.utils.MeasureUtils;
import nsin.cwwangss.com.widget.ScaleTransitionPagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainSencdFragment extends BaseMainFragment {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private CommonNavigator mNavigator;
    private MainfragmentAdapter pagerAdapter;
    /**
     * Changed only in place with clear and addAll, never reassigned. The navigator's getCount
     * reads its size each time, and the same object is passed to the adapter.
     */
    private List<NewsTypeInfo> itemlist = new ArrayList<>();


    public static MainSencdFragment newInstance() {
        Bundle args = new Bundle();
        MainSencdFragment fragment = new MainSencdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initViews() {
        // Runs before the adapter is built, so the adapter is given a filled list.
        getNewsTypeData();
        pagerAdapter = new MainfragmentAdapter(getChildFragmentManager(), _mActivity, itemlist);
        pagerAdapter .setNewsVideo(true);
        // Keeps one page on each side of the current page alive.
        viewpager.setOffscreenPageLimit(1);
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

        // Must come after setAdapter, because each tab's title view calls
        // pagerAdapter.getPageTitle.
        initMagicIndicator();
    }

    /**
     * 获取数据库中本地数据
     */
    private void getNewsTypeData() {
        // Clearing first keeps repeated calls from adding the same channels twice.
        itemlist.clear();
        // If no rows match ChanelType 0, the list stays empty and no tabs or pages appear.
        List<NewsVideoTypeInfo> itemvideolist = AndroidApplication.getmDaoSession().getNewsVideoTypeInfoDao().queryBuilder().where(NewsVideoTypeInfoDao.Properties.ChanelType.eq(0)).build().list();
        for (int i = 0; i < itemvideolist.size(); i++) {
            // Copies only name, id and typeId from each video channel into the NewsTypeInfo type
            // that the list holds.
            NewsTypeInfo mitem = new NewsTypeInfo();
            mitem.setName(itemvideolist.get(i).getName());
            mitem.setId(itemvideolist.get(i).getId());
            mitem.setTypeId(itemvideolist.get(i).getTypeId());
            itemlist.add(mitem);
        }
    }

    private void initMagicIndicator() {
        mNavigator = new CommonNavigator(_mActivity);
        // A pivot of 0.5 keeps the selected tab near the horizontal centre as the strip scrolls.
        mNavigator.setScrollPivotX(0.5f);
        // 38 dp is converted to pixels for the right clip padding.
        mNavigator.setRightClipPadding((int) MeasureUtils.dp2px(_mActivity, 38));
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return itemlist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.bottomtab_select));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false makes the pager jump straight to the tapped page without
                        // the smooth-scroll animation.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves out an indicator bar, so selection is shown only by the
                // title view's colour.
                return null;
            }
        });
        magicIndicator.setNavigator(mNavigator);
        // Binding connects the two, so that paging moves the tab selection.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The subscription is stored under this fragment as key and removed in onDestroy, so
        // events stop after the fragment is destroyed.
        super.onCreate(savedInstanceState);
        //频道更新事件
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshMainVideolistEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshMainVideolistEvent>() {
                    @Override
                    public void call(RefreshMainVideolistEvent s) {
                        // Empty lists are ignored, so the current tabs remain. getItemlist must
                        // not return null, because size is called on it.
                        if (s != null && s.getItemlist().size() > 0) {
                            Logger.w("===========RefreshMainlistEvent recieved=======================");
                            //清除缓存
                            Glide.get(mContext).clearMemory();
                            itemlist.clear();
                            itemlist.addAll(s.getItemlist());
                            //更新视图
                            mNavigator.notifyDataSetChanged();
                            pagerAdapter.notifyDataSetChanged();
                            //转到指定位置
                            if (s.getPos() >= 0) {
                                viewpager.setCurrentItem(s.getPos());
                            }
                        }
                    }
                }));

    }

    @Override
    public void onDestroy() {
        //取消订阅
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    @Override
    protected int getFragPos() {
        // Identifies this fragment with MainActivity's SECOND slot.
        return MainActivity.SECOND;
    }

    @Override
    protected void doVisibleWork(boolean isSessionOutTime) {
        // Asks the application presenter for the channel types with flag true. isSessionOutTime is
        // not used.
        AndroidApplication.getContext().getMapplicationPresent().getNewsType(true);
    }

    @Override
    protected void doInVisibleWork() {

    }

    @Override
    protected void doLoginSucess() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadData(boolean isEmptyRetry) {

    }

    //搜索按钮
    @OnClick(R.id.ivchannel)
    public void onivchannelClick() {
        // The channel button and the search box below both pass search_type "2" (video search).
        Intent mintent = new Intent(_mActivity, SearchArticleActivity.class);
        mintent.putExtra("search_type", "2");
        startActivity(mintent);
    }

    @OnClick(R.id.lt_search)
    public void onlt_searchClick() {
        Intent mintent = new Intent(_mActivity, SearchArticleActivity.class);
        mintent.putExtra("search_type", "2");
        startActivity(mintent);
    }

}
