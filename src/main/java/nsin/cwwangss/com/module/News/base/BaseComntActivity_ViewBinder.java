/*
 * Butter Knife binder that returns a new BaseComntActivity_ViewBinding for the target activity as
 * its Unbinder.
 */
package nsin.cwwangss.com.module.News.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseComntActivity_ViewBinder implements ViewBinder<BaseComntActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseComntActivity target, Object source) {
    return new BaseComntActivity_ViewBinding<>(target, finder, source);
  }
}
