/*
 * Creates the binding that wires the issue screen's views and click handler, and returns it so the
 * caller can unbind it later.
 */
package nsin.cwwangss.com.module.User.issue;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IssueActivity_ViewBinder implements ViewBinder<IssueActivity> {
  @Override public Unbinder bind(Finder finder, IssueActivity target, Object source) {
    return new IssueActivity_ViewBinding<>(target, finder, source);
  }
}
