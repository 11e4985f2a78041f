/*
 * Connects WalletActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by ID and assigns it to the activity. It wraps the three click
 * targets in DebouncingOnClickListener so each tap calls the matching handler. The clicked views
 * are kept in this class's own fields, since lt_tixian and lt_xuanyao have no field on the
 * activity and unbind needs them to detach the listeners. unbind runs the base unbind first, then
 * nulls the activity's view fields and removes the listeners.
 */
package nsin.cwwangss.com.module.User.Wallet;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class WalletActivity_ViewBinding<T extends WalletActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View tvRighttitleView;

  private View ltTixianView;

  private View ltXuanyaoView;

  public WalletActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // tv_righttitle is both a field and a click target, so it is found once as a View and then
    // cast, not looked up twice.
    view = finder.findRequiredView(source, R.id.tv_righttitle, "field 'tv_righttitle' and method 'ontv_righttitleClick'");
    target.tv_righttitle = finder.castView(view, R.id.tv_righttitle, "field 'tv_righttitle'", TextView.class);
    tvRighttitleView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has finished, so a
    // quick double tap calls ontv_righttitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_righttitleClick();
      }
    });
    target.lt_info = finder.findRequiredViewAsType(source, R.id.lt_info, "field 'lt_info'", LinearLayout.class);
    target.tv_info1 = finder.findRequiredViewAsType(source, R.id.tv_info1, "field 'tv_info1'", TextView.class);
    target.tv_info2 = finder.findRequiredViewAsType(source, R.id.tv_info2, "field 'tv_info2'", TextView.class);
    target.tv_yestoday_gold = finder.findRequiredViewAsType(source, R.id.tv_yestoday_gold, "field 'tv_yestoday_gold'", TextView.class);
    target.tv_yestoday_money = finder.findRequiredViewAsType(source, R.id.tv_yestoday_money, "field 'tv_yestoday_money'", TextView.class);
    target.tv_yestoday_info = finder.findRequiredViewAsType(source, R.id.tv_yestoday_info, "field 'tv_yestoday_info'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.totalmoney = finder.findRequiredViewAsType(source, R.id.totalmoney, "field 'totalmoney'", TextView.class);
    target.coordinator_layout = finder.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinator_layout'", CoordinatorLayout.class);
    // lt_tixian has no field on the activity, so only the listener is attached and the view is
    // held in ltTixianView for unbind.
    view = finder.findRequiredView(source, R.id.lt_tixian, "method 'onlt_tixianClick'");
    ltTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_tixianClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_xuanyao, "method 'onlt_xuanyaoClick'");
    ltXuanyaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_xuanyaoClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The lookups from the constructor are undone here by nulling each activity field after the
    // base unbind.
    target.magicIndicator = null;
    target.viewpager = null;
    target.tv_righttitle = null;
    target.lt_info = null;
    target.tv_info1 = null;
    target.tv_info2 = null;
    target.tv_yestoday_gold = null;
    target.tv_yestoday_money = null;
    target.tv_yestoday_info = null;
    target.tv_money = null;
    target.totalmoney = null;
    target.coordinator_layout = null;

    // Each anonymous listener holds the target activity, so detaching it drops that reference from
    // the view.
    tvRighttitleView.setOnClickListener(null);
    tvRighttitleView = null;
    ltTixianView.setOnClickListener(null);
    ltTixianView = null;
    ltXuanyaoView.setOnClickListener(null);
    ltXuanyaoView = null;
  }
}
