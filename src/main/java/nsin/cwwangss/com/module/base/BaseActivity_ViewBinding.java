/*
 * ButterKnife binding for BaseActivity. The constructor finds the empty layout and swipe refresh
 * views in source and stores them in the target's fields. unbind clears both fields and drops the
 * target, and a second call throws IllegalStateException.
 */
package nsin.cwwangss.com.module.base;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.widget.EmptyLayout;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are optional: a layout without these ids leaves the fields null.
    target.mEmptyLayout = finder.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSwipeRefresh = finder.findOptionalViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLayout = null;
    target.mSwipeRefresh = null;

    // Clearing target marks the bindings as released, which is what makes a second unbind throw.
    this.target = null;
  }
}
