/*
 * Gives ButterKnife a factory that binds a ShituListActivity by creating a
 * ShituListActivity_ViewBinding for the given finder and source.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShituListActivity_ViewBinder implements ViewBinder<ShituListActivity> {
  @Override
  public Unbinder bind(Finder finder, ShituListActivity target, Object source) {
    return new ShituListActivity_ViewBinding<>(target, finder, source);
  }
}
