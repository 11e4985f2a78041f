/*
 * Gives ButterKnife a CommentDetailActivity_ViewBinding for the target activity; that binding's
 * constructor does the binding, and it is returned as the Unbinder.
 */
package nsin.cwwangss.com.module.News.commontDetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentDetailActivity_ViewBinder implements ViewBinder<CommentDetailActivity> {
  @Override public Unbinder bind(Finder finder, CommentDetailActivity target, Object source) {
    return new CommentDetailActivity_ViewBinding<>(target, finder, source);
  }
}
