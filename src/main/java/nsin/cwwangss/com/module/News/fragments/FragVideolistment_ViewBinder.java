/*
 * Binds a FragVideolistment by creating a FragVideolistment_ViewBinding for the given target,
 * finder and source, and returns it as the Unbinder.
 */
package nsin.cwwangss.com.module.News.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragVideolistment_ViewBinder implements ViewBinder<FragVideolistment> {
    @Override
    public Unbinder bind(Finder finder, FragVideolistment target, Object source) {
        return new FragVideolistment_ViewBinding<>(target, finder, source);
    }
}
