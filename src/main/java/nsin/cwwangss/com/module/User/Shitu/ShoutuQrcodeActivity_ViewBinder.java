/*
 * Hands each ShoutuQrcodeActivity to a new ShoutuQrcodeActivity_ViewBinding, which wires its views
 * and returns itself as the Unbinder.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoutuQrcodeActivity_ViewBinder implements ViewBinder<ShoutuQrcodeActivity> {
  @Override
  public Unbinder bind(Finder finder, ShoutuQrcodeActivity target, Object source) {
    return new ShoutuQrcodeActivity_ViewBinding<>(target, finder, source);
  }
}
