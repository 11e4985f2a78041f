/*
 * Binds EmptyLayout's two views and routes clicks on tv_net_error to onRetryClick through a
 * debouncing listener. It keeps the clicked view so unbind can detach that listener.
 */
package nsin.cwwangss.com.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class EmptyLayout_ViewBinding<T extends EmptyLayout> implements Unbinder {
  protected T target;

  private View viewNetError;

  public EmptyLayout_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEmptyLoading = finder.findRequiredView(source, R.id.empty_loading, "field 'mEmptyLoading'");
    view = finder.findRequiredView(source, R.id.tv_net_error, "field 'mTvNetError' and method 'onRetryClick'");
    target.mTvNetError = finder.castView(view, R.id.tv_net_error, "field 'mTvNetError'", TextView.class);
    // The view is kept here because unbind nulls target's fields and would otherwise lose the
    // reference it needs to remove the listener.
    viewNetError = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap triggers one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLoading = null;
    target.mTvNetError = null;

    // Removing the listener drops the anonymous class's reference to target.
    viewNetError.setOnClickListener(null);
    viewNetError = null;

    this.target = null;
  }
}
