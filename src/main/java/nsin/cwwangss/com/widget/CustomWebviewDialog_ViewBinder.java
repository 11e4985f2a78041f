/*
 * Hands ButterKnife a new CustomWebviewDialog_ViewBinding for the given dialog, finder and source,
 * and returns that binding as the Unbinder.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomWebviewDialog_ViewBinder implements ViewBinder<CustomWebviewDialog> {
  @Override
  public Unbinder bind(Finder finder, CustomWebviewDialog target, Object source) {
    return new CustomWebviewDialog_ViewBinding<>(target, finder, source);
  }
}
