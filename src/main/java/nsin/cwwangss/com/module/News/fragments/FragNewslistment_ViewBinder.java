/*
 * Hands back a FragNewslistment_ViewBinding for the given fragment and view source, which does the
 * actual field lookups.
 */
package nsin.cwwangss.com.module.News.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragNewslistment_ViewBinder implements ViewBinder<FragNewslistment> {
  @Override
  public Unbinder bind(Finder finder, FragNewslistment target, Object source) {
    return new FragNewslistment_ViewBinding<>(target, finder, source);
  }
}
