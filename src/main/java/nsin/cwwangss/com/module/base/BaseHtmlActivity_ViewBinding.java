/*
 * Adds the optional ft_content frame of a BaseHtmlActivity to the base activity bindings. On
 * unbind, the parent releases its views first, then ft_content is cleared.
 */
package nsin.cwwangss.com.module.base;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class BaseHtmlActivity_ViewBinding<T extends BaseHtmlActivity> extends BaseActivity_ViewBinding<T> {
  public BaseHtmlActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.ft_content = finder.findOptionalViewAsType(source, R.id.ft_content, "field 'ft_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.ft_content = null;
  }
}
