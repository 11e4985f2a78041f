/*
 * Connects ButterKnife binding for LookHistoryActivity by creating its generated view binding for
 * the given source.
 */
package nsin.cwwangss.com.module.User.LookHistory;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookHistoryActivity_ViewBinder implements ViewBinder<LookHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, LookHistoryActivity target, Object source) {
    return new LookHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
