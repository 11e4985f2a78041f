/*
 * ButterKnife factory for BindAlipayActivity: bind builds the binding, whose constructor does
 * every lookup, and returns it as the Unbinder.
 */
package nsin.cwwangss.com.module.User.Setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindAlipayActivity_ViewBinder implements ViewBinder<BindAlipayActivity> {
    @Override
    public Unbinder bind(Finder finder, BindAlipayActivity target, Object source) {
        return new BindAlipayActivity_ViewBinding<>(target, finder, source);
    }
}
