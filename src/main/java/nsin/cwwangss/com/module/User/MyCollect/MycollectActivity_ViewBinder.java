/*
 * Lets ButterKnife bind a MycollectActivity by building a MycollectActivity_ViewBinding, which is
 * returned as the Unbinder.
 */
package nsin.cwwangss.com.module.User.MyCollect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MycollectActivity_ViewBinder implements ViewBinder<MycollectActivity> {
  @Override public Unbinder bind(Finder finder, MycollectActivity target, Object source) {
    return new MycollectActivity_ViewBinding<>(target, finder, source);
  }
}
