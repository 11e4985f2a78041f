/*
 * Finds the fragment's views in source and attaches them. magicIndicator and viewpager are placed
 * in the fragment's fields. The ivchannel and lt_search views get click listeners that call the
 * fragment's two search handlers. Those two views are kept here so that unbind can detach their
 * listeners and drop every reference.
 */
package nsin.cwwangss.com.module.Home.Sencond;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;

public class MainSencdFragment_ViewBinding<T extends MainSencdFragment> extends BaseFragment_ViewBinding<T> {
  private View ivchannelView;
  private View ltSearchView;

  public MainSencdFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each description string names the field or method for the error that findRequired raises
    // when the id is not in the layout.
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.ivchannel, "method 'onivchannelClick'");
    ivchannelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivchannelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_search, "method 'onlt_searchClick'");
    ltSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_searchClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is kept in a local so that its fields below are cleared on the same object, whatever
    // super.unbind does.
    T target = this.target;
    super.unbind();

    target.magicIndicator = null;
    target.viewpager = null;

    ivchannelView.setOnClickListener(null);
    ivchannelView = null;
    ltSearchView.setOnClickListener(null);
    ltSearchView = null;
  }
}
