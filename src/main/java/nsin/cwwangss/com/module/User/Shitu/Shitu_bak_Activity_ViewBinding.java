/*
 * Binds five views of a Shitu_bak_Activity by id after the base bindings. Each lookup is required
 * and type-checked, so a layout that lacks any of these ids, or has one with another type, fails
 * at bind time. unbind calls the base unbind first and then sets all five fields to null, so the
 * activity no longer holds the views once it is unbound.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class Shitu_bak_Activity_ViewBinding<T extends Shitu_bak_Activity> extends BaseActivity_ViewBinding<T> {
  public Shitu_bak_Activity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.view_need_offset = finder.findRequiredViewAsType(source, R.id.view_need_offset, "field 'view_need_offset'", CoordinatorLayout.class);
    target.appbarlayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.rt_title = finder.findRequiredViewAsType(source, R.id.rt_title, "field 'rt_title'", RelativeLayout.class);
    target.lt_mid = finder.findRequiredViewAsType(source, R.id.lt_mid, "field 'lt_mid'", LinearLayout.class);
    target.lt_bottom = finder.findRequiredViewAsType(source, R.id.lt_bottom, "field 'lt_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.view_need_offset = null;
    target.appbarlayout = null;
    target.rt_title = null;
    target.lt_mid = null;
    target.lt_bottom = null;
  }
}
