/*
 * ButterKnife factory for SettingAccoutActivity: bind constructs the binding, which attaches the
 * row's click listener, and returns it so it can be undone.
 */
package nsin.cwwangss.com.module.User.Setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingAccoutActivity_ViewBinder implements ViewBinder<SettingAccoutActivity> {
    @Override
    public Unbinder bind(Finder finder, SettingAccoutActivity target, Object source) {
        return new SettingAccoutActivity_ViewBinding<> (target, finder, source);
    }
}
