/*
 * Assigns FragWalletlistment's rv_list on construction, after the base fragment binding has run,
 * and clears it on unbind. findRequiredViewAsType fails if the layout has no rv_list or if that
 * view is not a RecyclerView.
 */
package nsin.cwwangss.com.module.User.Wallet;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;

public class FragWalletlistment_ViewBinding<T extends FragWalletlistment> extends BaseFragment_ViewBinding<T> {
  public FragWalletlistment_ViewBinding(T target, Finder finder, Object source) {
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
