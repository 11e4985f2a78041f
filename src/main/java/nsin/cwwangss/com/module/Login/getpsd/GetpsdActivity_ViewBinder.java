/*
 * Hands each GetpsdActivity to a new GetpsdActivity_ViewBinding, whose constructor does the
 * lookups and which serves as the Unbinder.
 */
package nsin.cwwangss.com.module.Login.getpsd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetpsdActivity_ViewBinder implements ViewBinder<GetpsdActivity> {
  @Override
  public Unbinder bind(Finder finder, GetpsdActivity target, Object source) {
    return new GetpsdActivity_ViewBinding<>(target, finder, source);
  }
}
