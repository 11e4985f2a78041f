/*
 * Called by ButterKnife for TaskYaoqingCodeActivity; it only creates a
 * TaskYaoqingCodeActivity_ViewBinding, which looks up the views and wires the click, and returns
 * it as the Unbinder.
 */
package nsin.cwwangss.com.module.User.Shitu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskYaoqingCodeActivity_ViewBinder implements ViewBinder<TaskYaoqingCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskYaoqingCodeActivity target, Object source) {
    return new TaskYaoqingCodeActivity_ViewBinding<>(target, finder, source);
  }
}
