/*
 * Gives ButterKnife a binder that builds a MainFirstFragment_ViewBinding for the target and
 * returns it as the Unbinder.
 */
package nsin.cwwangss.com.module.Home.First;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 首页第一个 fragment View Binder
 */
public final class MainFirstFragment_ViewBinder implements ViewBinder<MainFirstFragment> {
    @Override
    public Unbinder bind(Finder finder, MainFirstFragment target, Object source) {
        return new MainFirstFragment_ViewBinding<>(target, finder, source);
    }
}
