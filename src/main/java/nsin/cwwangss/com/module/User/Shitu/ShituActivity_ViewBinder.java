/*
 * Binding entry point for ShituActivity: bind returns a ShituActivity_ViewBinding, which does the
 * lookups and click wiring and serves as the Unbinder.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShituActivity_ViewBinder implements ViewBinder<ShituActivity> {
  @Override public Unbinder bind(Finder finder, ShituActivity target, Object source) {
    return new ShituActivity_ViewBinding<>(target, finder, source);
  }
}
