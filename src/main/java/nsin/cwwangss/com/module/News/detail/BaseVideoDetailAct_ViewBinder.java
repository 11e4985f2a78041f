/*
 * Gives ButterKnife a ViewBinder for BaseVideoDetailAct: bind creates a
 * BaseVideoDetailAct_ViewBinding and returns it as the Unbinder that later releases those
 * bindings.
 */
package nsin.cwwangss.com.module.News.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseVideoDetailAct_ViewBinder implements ViewBinder<BaseVideoDetailAct> {
  @Override
  public Unbinder bind(Finder finder, BaseVideoDetailAct target, Object source) {
    return new BaseVideoDetailAct_ViewBinding<>(target, finder, source);
  }
}
