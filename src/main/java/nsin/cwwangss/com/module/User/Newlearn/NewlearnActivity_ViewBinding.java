/*
 * After the base binding runs, finds the required RecyclerView by id and assigns it to rv_list.
 * unbind calls the base unbind first, then clears rv_list on a local copy of the target.
 */
package nsin.cwwangss.com.module.User.Newlearn;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class NewlearnActivity_ViewBinding<T extends NewlearnActivity> extends BaseActivity_ViewBinding<T> {
  public NewlearnActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.rv_list = null;
  }
}
