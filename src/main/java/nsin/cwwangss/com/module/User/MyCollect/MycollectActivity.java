/*
 * Shows a two-tab pager of collected items, each tab backed by a FragNewslistment, with a
 * MagicIndicator tab strip above it. initViews builds the SimpleFragmentPagerAdapter, hands it to
 * the ViewPager, and opens the tab named by the "type" intent extra. It then calls
 * initMagicIndicator, whose navigator adapter reads pagerAdapter for the tab count and titles and
 * unReadmsg for the badges. ViewPagerHelper.bind and the title click listeners keep the strip and
 * the pager in step in both directions.
 */
package nsin.cwwangss.com.module.User.MyCollect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.fragments.FragNewslistment;
import nsin.cwwangss.com.module.base.BaseActivity;

public class MycollectActivity extends BaseActivity  {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private SimpleFragmentPagerAdapter pagerAdapter;
    private CommonNavigator commonNavigator;

    /**
     * Badge counts indexed by tab position; getTitleView reads unReadmsg[index], so its length
     * must be at least PAGE_COUNT. While both entries are zero, every title is built without a
     * badge.
     */
    private int[] unReadmsg = new int[]{0, 0};


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_refrshlist;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("我的收藏");

        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);

        // With only two pages, a limit of 2 keeps both fragments alive once they are created, so
        // switching tabs does not rebuild either list.
        viewpager.setOffscreenPageLimit(2);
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
        // A missing "type" extra gives 0, the first tab. ViewPager clamps the item to the
        // adapter's range, so 5 would open tab 1.
        int typeData = getIntent().getIntExtra("type", 0);
        viewpager.setCurrentItem(typeData);

        // Must run after pagerAdapter is assigned, because the navigator adapter takes its count
        // and titles from it.
        initMagicIndicator();
    }

    /**
     * Nothing is fetched at this level; the activity keeps no list data of its own.
     */
    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard returns zero titles if the navigator asks before the pager
                // adapter exists.
                return pagerAdapter == null ? 0 : pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_select));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.bottomtab_select));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);


                // For example, if unReadmsg[1] were 3, the second title would show a "3" badge 2dp
                // to the right of its text and 6dp above its top. Auto-cancel is off, so the badge
                // stays after the tab is selected.
                if (unReadmsg[index] > 0) {
                    TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_msg_badge_layout, null);
                    badgeTextView.setText("" + unReadmsg[index]);
                    badgePagerTitleView.setBadgeView(badgeTextView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setAutoCancelBadge(false);
                } else {
                    // Counts of zero or below attach no badge view.
                    badgePagerTitleView.setBadgeView(null);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 70dp line width rather than matching the title
                // width. The accelerating start and decelerating end make the line stretch ahead
                // and then catch up during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimaryFinal));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Fixed two-page adapter. getPageTitle indexes tabTitles directly, so PAGE_COUNT, tabTitles
     * and unReadmsg must stay the same length.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 2;
        private String tabTitles[] = new String[]{"图文", "视频"};
        private Context context;

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        /**
         * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
         * that position yet, so these arguments apply only when a fragment is first created.
         * Position 1, for example, yields type_collect "2" together with type 2.
         */
        @Override
        public Fragment getItem(int position) {

            // collect type per tab: "1" for the first tab, "2" for the second
            Bundle args = new Bundle();
            if (position == 0) {
                args.putString("type_collect", "1");
            } else if (position == 1) {
                args.putString("type_collect", "2");
            }

            args.putInt("type",2);
            return FragNewslistment.newInstance(args);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }
    }
}
