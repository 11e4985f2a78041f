/*
 * Called by ButterKnife to bind a SettingPersonActivity; it only constructs
 * SettingPersonActivity_ViewBinding, which does the work.
 */
package nsin.cwwangss.com.module.User.Setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPersonActivity_ViewBinder implements ViewBinder<SettingPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPersonActivity target, Object source) {
    return new SettingPersonActivity_ViewBinding<>(target, finder, source);
  }
}
