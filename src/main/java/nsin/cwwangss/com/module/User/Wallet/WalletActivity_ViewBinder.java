/*
 * Gives ButterKnife its entry point for WalletActivity: bind builds the binding, whose constructor
 * assigns the views and click handlers.
 */
package nsin.cwwangss.com.module.User.Wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletActivity_ViewBinder implements ViewBinder<WalletActivity> {
  @Override
  public Unbinder bind(Finder finder, WalletActivity target, Object source) {
    return new WalletActivity_ViewBinding<>(target, finder, source);
  }
}
