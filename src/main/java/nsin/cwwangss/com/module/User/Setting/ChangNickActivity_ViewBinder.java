/*
 * ButterKnife factory for ChangNickActivity: bind builds the binding, which performs every lookup
 * in its constructor, and returns it for unbinding.
 */
package nsin.cwwangss.com.module.User.Setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangNickActivity_ViewBinder implements ViewBinder<ChangNickActivity> {

    @Override
    public Unbinder bind(Finder finder, ChangNickActivity target, Object source) {
        return new ChangNickActivity_ViewBinding<>(target, finder, source);
    }
}
