package nsin.cwwangss.com.module.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  /**
   * Returns BaseFragment_ViewBinding, which fills the target's bound fields from source.
   */
  @Override
  public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    return new BaseFragment_ViewBinding<>(target, finder, source);
  }
}
