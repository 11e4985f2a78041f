/*
 * Binds rv_list of a ShituListActivity after the base class bindings, and fails at bind time if
 * that id is missing or has another type. unbind calls the base unbind first and then clears
 * rv_list.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ShituListActivity_ViewBinding<T extends ShituListActivity> extends BaseActivity_ViewBinding<T> {
  public ShituListActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rv_list = null;
  }
}
