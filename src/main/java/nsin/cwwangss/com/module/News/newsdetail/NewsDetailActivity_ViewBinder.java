/*
 * Lets ButterKnife bind a NewsDetailActivity by constructing a NewsDetailActivity_ViewBinding,
 * whose constructor does every view lookup and click hookup.
 */
package nsin.cwwangss.com.module.News.newsdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDetailActivity_ViewBinder implements ViewBinder<NewsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsDetailActivity target, Object source) {
    return new NewsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
