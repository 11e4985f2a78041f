package nsin.cwwangss.com.module.User.Msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragMsglistment_ViewBinder implements ViewBinder<FragMsglistment> {
  @Override
  public Unbinder bind(Finder finder, FragMsglistment target, Object source) {
    return new FragMsglistment_ViewBinding<>(target, finder, source);
  }
}
