/*
 * Butter Knife entry point that binds a BaseHtmlActivity by creating a
 * BaseHtmlActivity_ViewBinding from the given finder and source.
 */
package nsin.cwwangss.com.module.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseHtmlActivity_ViewBinder implements ViewBinder<BaseHtmlActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseHtmlActivity target, Object source) {
    return new BaseHtmlActivity_ViewBinding<>(target, finder, source);
  }
}
