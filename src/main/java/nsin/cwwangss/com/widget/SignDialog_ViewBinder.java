/*
 * Hands binding of a SignDialog to a new SignDialog_ViewBinding, returned as the Unbinder that
 * later releases it.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignDialog_ViewBinder implements ViewBinder<SignDialog> {
  @Override public Unbinder bind(Finder finder, SignDialog target, Object source) {
    return new SignDialog_ViewBinding<>(target, finder, source);
  }
}
