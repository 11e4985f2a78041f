/*
 * Binds the activity's RecyclerView field to the view with id recy after the base class bindings,
 * and clears it again on unbind.
 */
package nsin.cwwangss.com.module.News.chanel;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ChannelEditActivity_ViewBinding<T extends ChannelEditActivity> extends BaseActivity_ViewBinding<T> {
  public ChannelEditActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // This is a required lookup: binding fails if the layout has no such view.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.recy, "field 'rv_list'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.rv_list = null;
  }
}
