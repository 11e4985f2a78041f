/*
 * Binds rv_list of a ShitujliActivity and sends clicks on the required lt_shoutu view to
 * onlt_shoutuClick through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. The clicked view is kept in lt_shoutu_view so unbind can remove the listener after the
 * base unbind.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ShitujliActivity_ViewBinding<T extends ShitujliActivity> extends BaseActivity_ViewBinding<T> {
  private View lt_shoutu_view;

  public ShitujliActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.lt_shoutu, "method 'onlt_shoutuClick'");
    lt_shoutu_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_shoutuClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rv_list = null;

    // Removing the listener stops the view from calling back into an unbound activity.
    lt_shoutu_view.setOnClickListener(null);
    lt_shoutu_view = null;
  }
}
