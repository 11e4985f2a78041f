/*
 * Assigns BaseWebviewDialog's view fields from a source view and clears them in unbind. ft_content
 * is looked up as required, so binding fails at once if the layout lacks it.
 */
package nsin.cwwangss.com.widget;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class BaseWebviewDialog_ViewBinding<T extends BaseWebviewDialog> implements Unbinder {
  protected T target;

  public BaseWebviewDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ft_content = finder.findRequiredViewAsType(source, R.id.ft_content, "field 'ft_content'", FrameLayout.class);
    // Optional: a dialog layout without the loading text leaves the field null.
    target.tv_jiazai = finder.findOptionalViewAsType(source, R.id.tv_jiazai, "field 'tv_jiazai'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ft_content = null;
    target.tv_jiazai = null;

    this.target = null;
  }
}
