/*
 * Lets ButterKnife bind a NewlearnActivity by building a NewlearnActivity_ViewBinding, which is
 * returned as the Unbinder.
 */
package nsin.cwwangss.com.module.User.Newlearn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewlearnActivity_ViewBinder implements ViewBinder<NewlearnActivity> {
  @Override public Unbinder bind(Finder finder, NewlearnActivity target, Object source) {
    return new NewlearnActivity_ViewBinding<>(target, finder, source);
  }
}
