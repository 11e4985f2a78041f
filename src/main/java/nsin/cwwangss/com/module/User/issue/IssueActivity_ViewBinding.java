/*
 * Wires the issue screen to its layout. After the parent binding runs, the constructor assigns the
 * list and right-title views and routes taps on iv_kefu to oniv_kefuClick. unbind reverses this by
 * clearing those fields and detaching the listener.
 */
package nsin.cwwangss.com.module.User.issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class IssueActivity_ViewBinding<T extends IssueActivity> extends BaseActivity_ViewBinding<T> {
  private View ivKefuView;

  public IssueActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_righttitle = finder.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tv_righttitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_kefu, "method 'oniv_kefuClick'");
    ivKefuView = view;
    // DebouncingOnClickListener drops a tap that arrives right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_kefuClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps target in a local before the parent unbind runs, then uses it to clear the bound
    // fields.
    T target = this.target;

    super.unbind();

    target.rv_list = null;
    target.tv_righttitle = null;

    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
  }
}
