/*
 * Extends the base fragment binding to find the required RecyclerView rcycleview in the source and
 * assign it to the fragment; unbind runs the base unbind first and then sets that field to null.
 */
package nsin.cwwangss.com.module.Home.Third;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;

public class MainThirdFragment_ViewBinding<T extends MainThirdFragment> extends BaseFragment_ViewBinding<T> {
  public MainThirdFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rcycleview = finder.findRequiredViewAsType(source, R.id.rcycleview, "field 'rcycleview'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.rcycleview = null;
  }
}
