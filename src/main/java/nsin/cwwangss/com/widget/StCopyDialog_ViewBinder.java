/*
 * Hands binding of a StCopyDialog to a new StCopyDialog_ViewBinding, returned as the Unbinder that
 * later releases it.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StCopyDialog_ViewBinder implements ViewBinder<StCopyDialog> {
  @Override public Unbinder bind(Finder finder, StCopyDialog target, Object source) {
    return new StCopyDialog_ViewBinding<>(target, finder, source);
  }
}
