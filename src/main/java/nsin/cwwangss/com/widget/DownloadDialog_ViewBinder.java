/*
 * Lets ButterKnife bind a DownloadDialog by passing target, finder and source to a new
 * DownloadDialog_ViewBinding, which it returns as the Unbinder.
 */
package nsin.cwwangss.com.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadDialog_ViewBinder implements ViewBinder<DownloadDialog> {
  @Override
  public Unbinder bind(Finder finder, DownloadDialog target, Object source) {
    return new DownloadDialog_ViewBinding<>(target, finder, source);
  }
}
