/*
 * Gives ButterKnife a binder that builds a MainFourFragment_ViewBinding for the target and returns
 * it as the Unbinder.
 */
package nsin.cwwangss.com.module.Home.Four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 首页第4个Fragment View Binder
 */
public final class MainFourFragment_ViewBinder implements ViewBinder<MainFourFragment> {
    @Override
    public Unbinder bind(Finder finder, MainFourFragment target, Object source) {
        return new MainFourFragment_ViewBinding<>(target, finder, source);
    }
}
