/*
 * Hands binding of a TixianActivity to a new TixianActivity_ViewBinding, whose unbind later
 * releases it.
 */
package nsin.cwwangss.com.module.User.tixian;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TixianActivity_ViewBinder implements ViewBinder<TixianActivity> {
  @Override public Unbinder bind(Finder finder, TixianActivity target, Object source) {
    return new TixianActivity_ViewBinding<>(target, finder, source);
  }
}
