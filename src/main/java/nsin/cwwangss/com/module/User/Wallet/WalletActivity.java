/*
 * Hosts the wallet screen: a two-tab ViewPager of FragWalletlistment lists above a header that
 * shows balance, total, yesterday's income and explanation text. The pager adapter gives type "1"
 * to the first tab and "2" to the second. Each fragment posts its WalletInitBean on RxBus, and the
 * subscriber in initRxevent copies it into the header and keeps it in minitbean for the
 * explanation dialog. The page-change listener swaps the yesterday label, icon and visible figure,
 * and the MagicIndicator tab strip follows the ViewPager. The RxBus subscription is keyed on this
 * activity and removed in onDestroy.
 */
package nsin.cwwangss.com.module.User.Wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.WalletInitBean;
import nsin.cwwangss.com.module.User.Shitu.ShoutuXuanActivity;
import nsin.cwwangss.com.module.User.tixian.TixianActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.ColorFlipPagerTitleView;
import nsin.cwwangss.com.widget.CustomWebviewDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_righttitle)
    TextView tv_righttitle;
    @BindView(R.id.lt_info)
    LinearLayout lt_info;
    @BindView(R.id.tv_info1)
    TextView tv_info1;
    @BindView(R.id.tv_info2)
    TextView tv_info2;
    @BindView(R.id.tv_yestoday_gold)
    TextView tv_yestoday_gold;
    @BindView(R.id.tv_yestoday_money)
    TextView tv_yestoday_money;
    @BindView(R.id.tv_yestoday_info)
    TextView tv_yestoday_info;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.totalmoney)
    TextView totalmoney;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinator_layout;

    /**
     * Must be set before initMagicIndicator runs, because the navigator reads its count and
     * titles; getCount there returns 0 while it is null.
     */
    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Latest bean from either tab. It stays null until the first response arrives, and while it is
     * null the explanation dialog does not open.
     */
    private WalletInitBean minitbean=null;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("钱包");
        tv_righttitle.setVisibility(View.VISIBLE);
        tv_righttitle.setText("金币说明");
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        // With only two pages, this limit keeps both fragments alive, so both tabs fetch and the
        // header receives responses from each.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    tv_yestoday_info.setText("昨日金币收入");
                    Drawable image=getResources().getDrawable(R.mipmap.wal_gold);
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's minimum size first.
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    tv_yestoday_info.setCompoundDrawables(image, null, null, null);
                    tv_yestoday_gold.setVisibility(View.VISIBLE);
                    tv_yestoday_money.setVisibility(View.GONE);
                }else {

                    tv_yestoday_info.setText("昨日零钱收入");
                    Drawable image=getResources().getDrawable(R.mipmap.wal_money);
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    tv_yestoday_info.setCompoundDrawables(image, null, null, null);

                    tv_yestoday_gold.setVisibility(View.GONE);
                    tv_yestoday_money.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The "type" extra is a tab index, with 0 (the gold tab) as the default; ViewPager clamps
        // values outside 0..1 to the nearest page.
        int typeData=getIntent().getIntExtra("type",0);
        viewpager.setCurrentItem(typeData);

        // Runs after the pager adapter is set, because the navigator adapter reads its count and
        // titles.
        initMagicIndicator();
        initRxevent();
    }



    @OnClick(R.id.tv_righttitle)
    public void ontv_righttitleClick() {
        // Does nothing until a response has arrived; the dialog shows the gold explanation text
        // from the most recent bean.
        if (minitbean!=null)
              new CustomWebviewDialog(mcontext,minitbean.getGold_explain(),"金币说明").show();
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter == null ? 0 : pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_unselect));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.tab_select));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below carries the
                        // pager's scrolling back to the strip.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 60dp by 2dp line with 3dp corners rather than
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 60));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimaryFinal));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    private void initRxevent() {
        RxBus.getInstance()
                .addSubscription(this, RxBus.getInstance().toObservable( WalletInitBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1< WalletInitBean >() {
                    @Override
                    public void call( WalletInitBean s) {
                        // Replaced by each arriving bean whichever tab sent it, so the dialog
                        // always uses the newest response.
                        minitbean=s;
                        if (StringUtils.isNotEmpty(s.getChange_scale_explain())){
                            tv_info1.setText(s.getChange_scale_explain());
                            tv_info1.setVisibility(View.VISIBLE);
                        }
                        else {
                            tv_info1.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotEmpty(s.getChange_prompt())){
                            tv_info2.setText(s.getChange_prompt());
                            tv_info2.setVisibility(View.VISIBLE);
                        }
                        else {
                            tv_info2.setVisibility(View.GONE);
                            tv_info2.setVisibility(View.GONE);
                        }
                        // The container hides only when both texts are empty. For example, a
                        // prompt with no scale text keeps the container visible with only tv_info1
                        // hidden.
                        if (StringUtils.isEmpty(s.getChange_prompt())&&StringUtils.isEmpty(s.getChange_scale_explain())){
                            lt_info.setVisibility(View.GONE);
                        }else {
                            lt_info.setVisibility(View.VISIBLE);
                        }
                        tv_money.setText(s.getBalance());
                        totalmoney.setText("￥"+s.getTotal_money());
                        // Only a type "1" bean arriving while the first tab is selected sets
                        // yesterday's gold. Any type "2" bean, or any bean arriving while the
                        // second tab is selected, writes yesterday_money into tv_yestoday_money.
                        if (s.getType().equals("1") && viewpager.getCurrentItem()==0) {
                            tv_yestoday_gold.setText(s.getYesterday_gold());
                        } else {
                            tv_yestoday_money.setText(s.getYesterday_money());
                        }
                    }
                })) ;

    }

    @Override
    protected void onDestroy() {
        // Removes the subscription registered in initRxevent before the base teardown, so later
        // posts no longer reach this activity's views.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @OnClick(R.id.lt_tixian)
    public void onlt_tixianClick() {
        Intent mintent=new Intent(this,TixianActivity.class);
        BaseStartAct(mintent);
    }
    @OnClick(R.id.lt_xuanyao)
    public void onlt_xuanyaoClick() {
        Intent mintent=new Intent(this,ShoutuXuanActivity.class);
        BaseStartAct(mintent);
    }

    /**
     * Builds the two tabs; getItem is the only place where a tab index is turned into a ledger
     * type.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 2;
        private String tabTitles[] = new String[]{"金币", "零钱"};
        private Context context;

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // Position 0 gets type "1" and position 1 gets type "2", matching the gold and change
            // titles at the same indices in tabTitles.
            if (position == 0) {
                args.putString("type", "1");
            } else if (position == 1) {
                args.putString("type", "2");
            }
            args.putBoolean("isFromAticleRank", true);
            args.putString("gaojia_type_id", "");
            return FragWalletlistment.newInstance(args);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions come from getCount, which is 2, so the index stays within the two titles.
            return tabTitles[position];
        }
    }
}
