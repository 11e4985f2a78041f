/*
 * Hands binding of a PushDialog to a new PushDialog_ViewBinding, returned as the Unbinder that
 * later releases it.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushDialog_ViewBinder implements ViewBinder<PushDialog> {
  @Override public Unbinder bind(Finder finder, PushDialog target, Object source) {
    return new PushDialog_ViewBinding<>(target, finder, source);
  }
}
