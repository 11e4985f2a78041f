/*
 * Connects ButterKnife binding for SearchArticleActivity by creating its generated view binding
 * for the given source.
 */
package nsin.cwwangss.com.module.News.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchArticleActivity_ViewBinder implements ViewBinder<SearchArticleActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchArticleActivity target, Object source) {
    return new SearchArticleActivity_ViewBinding<>(target, finder, source);
  }
}
