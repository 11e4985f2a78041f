/*
 * Builds a TixianInfoDialog_ViewBinding for the target and view source, and returns it as the
 * Unbinder.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TixianInfoDialog_ViewBinder implements ViewBinder<TixianInfoDialog> {
    @Override public Unbinder bind(Finder finder, TixianInfoDialog target, Object source) {
        return new TixianInfoDialog_ViewBinding<>(target, finder, source);
    }
}
