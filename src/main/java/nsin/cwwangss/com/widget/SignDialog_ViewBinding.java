/*
 * Fills SignDialog's close icon, reward text, task list and swap layout fields from the views in a
 * source, and nulls them on unbind. Each instance serves one target once.
 */
package nsin.cwwangss.com.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class SignDialog_ViewBinding<T extends SignDialog> implements Unbinder {
  protected T target;

  public SignDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_jiangli = finder.findRequiredViewAsType(source, R.id.tv_jiangli, "field 'tv_jiangli'", TextView.class);
    target.lt_task = finder.findRequiredViewAsType(source, R.id.lt_task, "field 'lt_task'", LinearLayout.class);
    target.lt_huan = finder.findRequiredViewAsType(source, R.id.lt_huan, "field 'lt_huan'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.tv_jiangli = null;
    target.lt_task = null;
    target.lt_huan = null;

    this.target = null;
  }
}
