/*
 * Fills an NesTipsDialog's title, subtitle and grid fields from the views found in a source, and
 * nulls them again on unbind. Each instance holds one target from construction until unbind.
 */
package nsin.cwwangss.com.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.MyGridView;

public class NesTipsDialog_ViewBinding<T extends NesTipsDialog> implements Unbinder {
  protected T target;

  public NesTipsDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_stitle = finder.findRequiredViewAsType(source, R.id.tv_stitle, "field 'tv_stitle'", TextView.class);
    target.gv_type = finder.findRequiredViewAsType(source, R.id.gv_type, "field 'gv_type'", MyGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_stitle = null;
    target.gv_type = null;

    this.target = null;
  }
}
