/*
 * Butter Knife binding that lets the parent binding bind its views, then finds the list, input bar
 * and comment field for BaseComntActivity; unbind clears them to null.
 */
package nsin.cwwangss.com.module.News.base;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseHtmlActivity_ViewBinding;

public class BaseComntActivity_ViewBinding<T extends BaseComntActivity> extends BaseHtmlActivity_ViewBinding<T> {
  public BaseComntActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if a view id is missing or has the wrong type, so the layout
    // must contain all three views.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.and_lin_edt = finder.findRequiredViewAsType(source, R.id.and_lin_edt, "field 'and_lin_edt'", LinearLayout.class);
    target.and_edt_comment = finder.findRequiredViewAsType(source, R.id.and_edt_comment, "field 'and_edt_comment'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, and the local is then used to null
    // the three fields.
    T target = this.target;

    super.unbind();

    target.rv_list = null;
    target.and_lin_edt = null;
    target.and_edt_comment = null;
  }
}
