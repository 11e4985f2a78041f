/*
 * ButterKnife binding for LookHistoryActivity: after the base class binds, rv_list is set to the
 * required RecyclerView with that id, and unbind clears it again.
 */
package nsin.cwwangss.com.module.User.LookHistory;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class LookHistoryActivity_ViewBinding<T extends LookHistoryActivity> extends BaseActivity_ViewBinding<T> {
  public LookHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Clearing the field stops the activity from holding the RecyclerView after unbinding.
    target.rv_list = null;
  }
}
