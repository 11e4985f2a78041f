/*
 * Gives ButterKnife the factory for SettingCommonActivity; bind returns a
 * SettingCommonActivity_ViewBinding that sets the activity's switch field.
 */
package nsin.cwwangss.com.module.User.Setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingCommonActivity_ViewBinder implements ViewBinder<SettingCommonActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingCommonActivity target, Object source) {
    return new SettingCommonActivity_ViewBinding<>(target, finder, source);
  }
}
