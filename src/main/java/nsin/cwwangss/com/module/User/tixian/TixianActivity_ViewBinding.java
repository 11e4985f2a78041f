/*
 * Finds rv_list and tv_righttitle in the activity's views after the base binding, assigns them to
 * its fields, and routes tv_righttitle clicks to ontv_righttitleClick. The clicked view is kept so
 * unbind can remove its listener and clear the fields.
 */
package nsin.cwwangss.com.module.User.tixian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class TixianActivity_ViewBinding<T extends TixianActivity> extends BaseActivity_ViewBinding<T> {
  private View tvRighttitleView;

  public TixianActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Required lookups fail with an error naming the field when the layout lacks the id.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_righttitle, "field 'tv_righttitle' and method 'ontv_righttitleClick'");
    target.tv_righttitle = finder.castView(view, R.id.tv_righttitle, "field 'tv_righttitle'", TextView.class);
    tvRighttitleView = view;
    // Rapid repeat clicks are ignored by the debouncing listener before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_righttitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rv_list = null;
    target.tv_righttitle = null;

    tvRighttitleView.setOnClickListener(null);
    tvRighttitleView = null;
  }
}
