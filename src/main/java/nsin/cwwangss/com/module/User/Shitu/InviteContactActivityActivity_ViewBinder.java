/*
 * Butter Knife entry point that binds this activity by creating its
 * InviteContactActivityActivity_ViewBinding for the given source.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class InviteContactActivityActivity_ViewBinder implements ViewBinder<InviteContactActivityActivity> {
  @Override public Unbinder bind(Finder finder, InviteContactActivityActivity target, Object source) {
    return new InviteContactActivityActivity_ViewBinding<>(target, finder, source);
  }
}
