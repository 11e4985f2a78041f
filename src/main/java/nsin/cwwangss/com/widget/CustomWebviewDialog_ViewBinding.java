/*
 * Connects CustomWebviewDialog's package-private view fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package nsin.cwwangss.com.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class CustomWebviewDialog_ViewBinding<T extends CustomWebviewDialog> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType throws, naming the field, if the id is absent
   * or the view has another type, so the layout must contain all six views.
   */
  public CustomWebviewDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_jiazai = finder.findRequiredViewAsType(source, R.id.tv_jiazai, "field 'tv_jiazai'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ft_content = finder.findRequiredViewAsType(source, R.id.ft_content, "field 'ft_content'", FrameLayout.class);
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.lt_title = finder.findRequiredViewAsType(source, R.id.lt_title, "field 'lt_title'", LinearLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_jiazai = null;
    target.iv_close = null;
    target.ft_content = null;
    target.ll_content = null;
    target.lt_title = null;
    target.tv_title = null;

    this.target = null;
  }
}
