/*
 * Lets ButterKnife bind an EmptyLayout by passing target, finder and source to a new
 * EmptyLayout_ViewBinding, which it returns as the Unbinder.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmptyLayout_ViewBinder implements ViewBinder<EmptyLayout> {
  @Override
  public Unbinder bind(Finder finder, EmptyLayout target, Object source) {
    return new EmptyLayout_ViewBinding<>(target, finder, source);
  }
}
