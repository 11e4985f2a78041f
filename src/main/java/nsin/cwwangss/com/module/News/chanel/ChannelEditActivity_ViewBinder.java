/*
 * Gives ButterKnife a ChannelEditActivity_ViewBinding for the target activity; that binding's
 * constructor does the view lookup, and it is returned as the Unbinder.
 */
package nsin.cwwangss.com.module.News.chanel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelEditActivity_ViewBinder implements ViewBinder<ChannelEditActivity> {
  @Override public Unbinder bind(Finder finder, ChannelEditActivity target, Object source) {
    return new ChannelEditActivity_ViewBinding<>(target, finder, source);
  }
}
