package nsin.cwwangss.com.module.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  /**
   * Returns BaseActivity_ViewBinding, which fills the target's bound fields from source.
   */
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
