/*
 * Binds the six DownloadDialog view fields from the inflated layout and nulls them again in
 * unbind. Every lookup is required, so the dialog layout must contain each of these ids or the
 * constructor throws.
 */
package nsin.cwwangss.com.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daimajia.numberprogressbar.NumberProgressBar;

import nsin.cwwangss.com.R;

public class DownloadDialog_ViewBinding<T extends DownloadDialog> implements Unbinder {
  protected T target;

  public DownloadDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field name in the quoted text is used only in the error message when the view is missing
    // or of the wrong type.
    target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvExit = finder.findRequiredViewAsType(source, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_stitle = finder.findRequiredViewAsType(source, R.id.tv_stitle, "field 'tv_stitle'", TextView.class);
    target.mNumberProgressBar = finder.findRequiredViewAsType(source, R.id.npb, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.lt_contener = finder.findRequiredViewAsType(source, R.id.lt_contener, "field 'lt_contener'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the dialog's references to its views once bindings are released.
    target.mTvCancel = null;
    target.mTvExit = null;
    target.tv_title = null;
    target.tv_stitle = null;
    target.mNumberProgressBar = null;
    target.lt_contener = null;

    // Clearing target also releases this binder's own reference to the dialog.
    this.target = null;
  }
}
