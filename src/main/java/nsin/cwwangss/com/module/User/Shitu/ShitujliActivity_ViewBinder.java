/*
 * Gives ButterKnife a factory that binds a ShitujliActivity by creating a
 * ShitujliActivity_ViewBinding for the given finder and source.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShitujliActivity_ViewBinder implements ViewBinder<ShitujliActivity> {
  @Override
  public Unbinder bind(Finder finder, ShitujliActivity target, Object source) {
    return new ShitujliActivity_ViewBinding<>(target, finder, source);
  }
}
