/*
 * Sets up a screen with a collapsing app bar whose two inner layouts fade as the bar scrolls away;
 * it loads no data. initViews sets the title, makes the status bar translucent over the image with
 * zero alpha, and then registers the offset listener that drives the fade.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity;

public class Shitu_bak_Activity extends BaseActivity {

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    @BindView(R.id.lt_bottom)
    LinearLayout lt_bottom;
    @BindView(R.id.lt_mid)
    LinearLayout lt_mid;
    @BindView(R.id.rt_title)
    RelativeLayout rt_title;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shitu;
    }

    @BindView(R.id.view_need_offset)
    CoordinatorLayout view_need_offset;

    @Override
    protected void initViews() {
        setTitleWithBack("师徒");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        initAppbarlayout();
    }


    //透明度渐变
    private void initAppbarlayout() {
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                if (verticalOffset == 0) {
                    lt_mid.setAlpha(1);
                    lt_bottom.setAlpha(1);
                } else {

                    // Alpha is the share of the total scroll range already covered; for example,
                    // an offset of -60 with a range of 200 gives 0.3, which sets lt_mid to 0.4 and
                    // lt_bottom to 0.7, so the middle layout fades twice as fast.
                    float alpha = Math.abs(verticalOffset * 1.0f / scrollRange);
                    // Both layouts stay fully opaque through the first tenth of the scroll range.
                    if (alpha < 0.1f) {
                        lt_mid.setAlpha(1);
                        lt_bottom.setAlpha(1);
                    } else {
                        lt_mid.setAlpha(1 - 2 * alpha);
                        lt_bottom.setAlpha(1 - alpha);
                    }


                }
            }
        });


    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }
}
