/*
 * Supplies ButterKnife with a new NesTipsDialog_ViewBinding for the given dialog, finder and
 * source, and returns it as the Unbinder.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NesTipsDialog_ViewBinder implements ViewBinder<NesTipsDialog> {
  @Override
  public Unbinder bind(Finder finder, NesTipsDialog target, Object source) {
    return new NesTipsDialog_ViewBinding<>(target, finder, source);
  }
}
