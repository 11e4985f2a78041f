/*
 * Gives ButterKnife a MainThirdFragment_ViewBinding for each fragment it binds, so bind creates
 * the object that fills the fragment's views.
 */
package nsin.cwwangss.com.module.Home.Third;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainThirdFragment_ViewBinder implements ViewBinder<MainThirdFragment> {
  @Override public Unbinder bind(Finder finder, MainThirdFragment target, Object source) {
    return new MainThirdFragment_ViewBinding<>(target, finder, source);
  }
}
