package nsin.cwwangss.com.module.User.Msg;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class MsgListActivity_ViewBinding<T extends MsgListActivity> extends BaseActivity_ViewBinding<T> {
  public MsgListActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.magicIndicator = null;
    target.viewpager = null;
  }
}
