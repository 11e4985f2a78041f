/*
 * Hands ButterKnife a ShoutuXuanActivity_ViewBinding for the activity and source, which does every
 * view lookup and click binding.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoutuXuanActivity_ViewBinder implements ViewBinder<ShoutuXuanActivity> {
  @Override
  public Unbinder bind(Finder finder, ShoutuXuanActivity target, Object source) {
    return new ShoutuXuanActivity_ViewBinding<>(target, finder, source);
  }
}
