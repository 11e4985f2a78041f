/*
 * Gives ButterKnife a factory that binds a Shitu_bak_Activity by creating a
 * Shitu_bak_Activity_ViewBinding for the given finder and source.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Shitu_bak_Activity_ViewBinder implements ViewBinder<Shitu_bak_Activity> {
  @Override
  public Unbinder bind(Finder finder, Shitu_bak_Activity target, Object source) {
    return new Shitu_bak_Activity_ViewBinding<>(target, finder, source);
  }
}
