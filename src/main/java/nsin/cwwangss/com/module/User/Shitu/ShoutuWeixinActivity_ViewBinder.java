/*
 * Hands each ShoutuWeixinActivity to a new ShoutuWeixinActivity_ViewBinding, which wires its views
 * and returns itself as the Unbinder.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoutuWeixinActivity_ViewBinder implements ViewBinder<ShoutuWeixinActivity> {
  @Override
  public Unbinder bind(Finder finder, ShoutuWeixinActivity target, Object source) {
    return new ShoutuWeixinActivity_ViewBinding<>(target, finder, source);
  }
}
