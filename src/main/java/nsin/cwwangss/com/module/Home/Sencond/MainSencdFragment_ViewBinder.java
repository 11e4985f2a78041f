/*
 * bind returns a MainSencdFragment_ViewBinding, which wires the fragment's views and later
 * releases them through unbind.
 */
package nsin.cwwangss.com.module.Home.Sencond;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainSencdFragment_ViewBinder implements ViewBinder<MainSencdFragment> {
  @Override
  public Unbinder bind(Finder finder, MainSencdFragment target, Object source) {
    return new MainSencdFragment_ViewBinding<>(target, finder, source);
  }
}
