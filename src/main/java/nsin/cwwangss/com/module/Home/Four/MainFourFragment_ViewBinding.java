/*
 * Wires the fourth home fragment's views after the base fragment binding has run. Nineteen fields
 * are only looked up by id and cast to their declared types. iv_close and iv_redpkg are both
 * fields and click targets, so each is found once, cast with castView and given a listener.
 * layout_setting and rl_user_bar receive only click listeners. unbind mirrors the constructor:
 * base unbind first, then all twenty-one fields set to null and all four listeners detached.
 */
package nsin.cwwangss.com.module.Home.Four;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.daimajia.slider.library.SliderLayout;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;
import nsin.cwwangss.com.widget.CustomWareView;
import nsin.cwwangss.com.widget.ScollinLinerLayout;

public class MainFourFragment_ViewBinding<T extends MainFourFragment> extends BaseFragment_ViewBinding<T> {

    /**
     * super runs first so the base class bindings exist before these. A missing id throws at
     * lookup, so a layout that lacks one of these views fails here rather than at first use.
     */
    public MainFourFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // The field name and the view id differ: ll_top_ho holds the ll_second_span view.
        target.ll_top_ho = finder.findRequiredViewAsType(source, R.id.ll_second_span, "field 'll_top_ho'", LinearLayout.class);
        target.lt_bannertop = finder.findRequiredViewAsType(source, R.id.lt_bannertop, "field 'lt_bannertop'", LinearLayout.class);
        target.lt_bannerbottom = finder.findRequiredViewAsType(source, R.id.lt_bannerbottom, "field 'lt_bannerbottom'", LinearLayout.class);
        // findRequiredViewAsType also checks the class, so if the layout declares a different
        // widget here than ScollinLinerLayout, binding throws an error that names the field.
        target.ll_banner = finder.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", ScollinLinerLayout.class);
        target.slider_ads = finder.findRequiredViewAsType(source, R.id.slider_ads, "field 'slider_ads'", SliderLayout.class);
        target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.wave_view = finder.findRequiredViewAsType(source, R.id.wave_view, "field 'wave_view'", CustomWareView.class);
        target.image_invite_friend = finder.findRequiredViewAsType(source, R.id.image_invite_friend, "field 'image_invite_friend'", ImageView.class);
        target.img_invite_read_point = finder.findRequiredViewAsType(source, R.id.img_invite_read_point, "field 'img_invite_read_point'", ImageView.class);
        target.tv_invite_1 = finder.findRequiredViewAsType(source, R.id.tv_invite_1, "field 'tv_invite_1'", TextView.class);
        target.tv_invite_2 = finder.findRequiredViewAsType(source, R.id.tv_invite_2, "field 'tv_invite_2'", TextView.class);
        target.ll_invite_friend = finder.findRequiredViewAsType(source, R.id.ll_invite_friend, "field 'll_invite_friend'", LinearLayout.class);
        target.ll_bound = finder.findRequiredViewAsType(source, R.id.ll_bound, "field 'll_bound'", LinearLayout.class);
        target.tv_bonus = finder.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
        target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_login_tip = finder.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tv_login_tip'", TextView.class);
        target.iv_usr_image = finder.findRequiredViewAsType(source, R.id.iv_usr_image, "field 'iv_usr_image'", ImageView.class);
        target.lt_redpkg = finder.findRequiredViewAsType(source, R.id.lt_redpkg, "field 'lt_redpkg'", LinearLayout.class);
        target.ft_redpkg = finder.findRequiredViewAsType(source, R.id.ft_redpkg, "field 'ft_redpkg'", FrameLayout.class);

        View view;
        // Found once with findRequiredView, then cast with castView, because this view is both the
        // iv_close field and the target of oniv_closeClick; the description names both for the
        // error message.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'oniv_closeClick'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // Held in a private field only so that unbind can remove the listener later.
        view2131689753 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
        // been handled, so oniv_closeClick does not run twice from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oniv_closeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_redpkg, "field 'iv_redpkg' and method 'oniv_redpkgClick'");
        target.iv_redpkg = finder.castView(view, R.id.iv_redpkg, "field 'iv_redpkg'", ImageView.class);
        view2131690437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oniv_redpkgClick();
            }
        });

        // layout_setting and rl_user_bar have no fields in the fragment; only their click
        // listeners are bound.
        view = finder.findRequiredView(source, R.id.layout_setting, "method 'oniv_settingClick'");
        view2131690417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oniv_settingClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_user_bar, "method 'onUserClick'");
        view2131690419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() so its fields can still be cleared after
        // the base class has done its own unbinding.
        final T target = this.target;

        super.unbind();

        target.ll_top_ho = null;
        target.lt_bannertop = null;
        target.lt_bannerbottom = null;
        target.ll_banner = null;
        target.slider_ads = null;
        target.scroll_view = null;
        target.wave_view = null;
        target.image_invite_friend = null;
        target.img_invite_read_point = null;
        target.tv_invite_1 = null;
        target.tv_invite_2 = null;
        target.ll_invite_friend = null;
        target.ll_bound = null;
        target.tv_bonus = null;
        target.tv_money = null;
        target.tv_login_tip = null;
        target.iv_usr_image = null;
        target.lt_redpkg = null;
        target.ft_redpkg = null;
        target.iv_close = null;
        target.iv_redpkg = null;

        // Each listener is removed from its stored view before the reference is dropped, so those
        // views no longer call back into the fragment.
        view2131689753.setOnClickListener(null);
        view2131689753 = null;
        view2131690437.setOnClickListener(null);
        view2131690437 = null;

        view2131690417.setOnClickListener(null);
        view2131690417 = null;
        view2131690419.setOnClickListener(null);
        view2131690419 = null;
    }
    private View view2131689753;
    private View view2131690437;
    private View view2131690417;
    private View view2131690419;
}
