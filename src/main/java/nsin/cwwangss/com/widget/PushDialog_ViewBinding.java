/*
 * Binds PushDialog's close icon from a source view and nulls it in unbind; the lookup is required,
 * so the layout must contain iv_close.
 */
package nsin.cwwangss.com.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class PushDialog_ViewBinding<T extends PushDialog> implements Unbinder {
  protected T target;

  public PushDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;

    this.target = null;
  }
}
