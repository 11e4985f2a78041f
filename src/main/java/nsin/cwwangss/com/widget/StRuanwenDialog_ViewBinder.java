/*
 * Builds a StRuanwenDialog_ViewBinding for the given target and view source. The returned Unbinder
 * later clears those bindings.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StRuanwenDialog_ViewBinder implements ViewBinder<StRuanwenDialog> {
    @Override public Unbinder bind(Finder finder, StRuanwenDialog target, Object source) {
        return new StRuanwenDialog_ViewBinding<>(target, finder, source);
    }
}
