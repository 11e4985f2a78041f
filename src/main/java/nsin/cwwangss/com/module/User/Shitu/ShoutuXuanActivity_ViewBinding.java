/*
 * Looks up the activity's preview, pager and explanation views and wires three buttons to its
 * click methods; the findRequired calls fail if any ID is absent from the layout. Each clicked
 * view is kept in a field so unbind can detach its listener and drop the reference.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ShoutuXuanActivity_ViewBinding<T extends ShoutuXuanActivity> extends BaseActivity_ViewBinding<T> {
  private View leftClickView;
  private View rightClickView;
  private View shareClickView;

  /**
   * Runs the base binding first, then fills the activity's fields and sets the listeners in order.
   */
  public ShoutuXuanActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.iv_xuanyao = finder.findRequiredViewAsType(source, R.id.iv_xuanyao, "field 'iv_xuanyao'", ImageView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_explain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "method 'oniv_leftClick'");
    leftClickView = view;
    // The debouncing listener drops further taps until the current one has been handled, so rapid
    // repeat taps do not call the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_aaa, "method 'oniv_rightClick'");
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_share, "method 'onlt_shareClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_shareClick();
      }
    });
  }

  /**
   * target is copied to a local before the base unbind so the fields can still be cleared
   * afterwards; clearing fields and listeners stops the bound views from holding the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.iv_xuanyao = null;
    target.viewpager = null;
    target.tv_explain = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
