/*
 * Gives Butter Knife a binder for RegActivity; bind only constructs a RegActivity_ViewBinding,
 * which does every lookup.
 */
package nsin.cwwangss.com.module.Login.reg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegActivity_ViewBinder implements ViewBinder<RegActivity> {
  @Override public Unbinder bind(Finder finder, RegActivity target, Object source) {
    return new RegActivity_ViewBinding<>(target, finder, source);
  }
}
