/*
 * Runs the base class binding first, then looks up the indicator and pager views by id and assigns
 * them to the activity's fields. findRequiredViewAsType requires each id to be present with the
 * matching view type.
 */
package nsin.cwwangss.com.module.User.MyCollect;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class MycollectActivity_ViewBinding<T extends MycollectActivity> extends BaseActivity_ViewBinding<T> {
  public MycollectActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override public void unbind() {
    // target is copied to a local before super.unbind(), so both fields are cleared on that copy
    // whatever the base unbind does to this.target.
    T target = this.target;

    super.unbind();

    target.magicIndicator = null;
    target.viewpager = null;
  }
}
