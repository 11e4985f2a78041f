package nsin.cwwangss.com.module.User.Msg;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;

public class FragMsglistment_ViewBinding<T extends FragMsglistment> extends BaseFragment_ViewBinding<T> {
  public FragMsglistment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rv_list = null;
  }
}
