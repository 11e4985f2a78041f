/*
 * Gives ButterKnife a binder that builds a SplashActivity_ViewBinding and returns it as the
 * Unbinder.
 */
package nsin.cwwangss.com.module.Home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
    @Override
    public Unbinder bind(Finder finder, SplashActivity target, Object source) {
        return new SplashActivity_ViewBinding<>(target, finder, source);
    }
}
