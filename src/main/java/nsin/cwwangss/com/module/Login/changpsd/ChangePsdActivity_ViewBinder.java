/*
 * Butter Knife entry point for ChangePsdActivity: bind builds the binding that finds its views and
 * wires its clicks, and returns it as the Unbinder.
 */
package nsin.cwwangss.com.module.Login.changpsd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePsdActivity_ViewBinder implements ViewBinder<ChangePsdActivity> {
  @Override public Unbinder bind(Finder finder, ChangePsdActivity target, Object source) {
    return new ChangePsdActivity_ViewBinding<>(target, finder, source);
  }
}
