/*
 * Connects Butter Knife to DownloadDialogFragment by building a binding that fills the fragment's
 * view fields from the given source.
 */
package nsin.cwwangss.com.widget.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadDialogFragment_ViewBinder implements ViewBinder<DownloadDialogFragment> {
  @Override public Unbinder bind(Finder finder, DownloadDialogFragment target, Object source) {
    return new DownloadDialogFragment_ViewBinding<>(target, finder, source);
  }
}
