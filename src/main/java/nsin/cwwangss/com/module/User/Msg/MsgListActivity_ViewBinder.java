package nsin.cwwangss.com.module.User.Msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgListActivity_ViewBinder implements ViewBinder<MsgListActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgListActivity target, Object source) {
    return new MsgListActivity_ViewBinding<>(target, finder, source);
  }
}
