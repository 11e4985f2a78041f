/*
 * Gives ButterKnife its entry point for FragWalletlistment: bind creates the binding, which
 * assigns the views in its constructor and is returned as the Unbinder.
 */
package nsin.cwwangss.com.module.User.Wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragWalletlistment_ViewBinder implements ViewBinder<FragWalletlistment> {
  @Override
  public Unbinder bind(Finder finder, FragWalletlistment target, Object source) {
    return new FragWalletlistment_ViewBinding<>(target, finder, source);
  }
}
