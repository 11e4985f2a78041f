/*
 * After the base binding runs, this finds the fragment's RecyclerView and SwipeRefreshLayout by id
 * in the source and stores them in its fields. A missing id or wrong view type fails at bind time.
 * unbind reads the target before the superclass unbinds and then nulls both fields.
 */
package nsin.cwwangss.com.module.News.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;

public class FragNewslistment_ViewBinding<T extends FragNewslistment> extends BaseFragment_ViewBinding<T> {
  public FragNewslistment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.newsswipeLayout = finder.findRequiredViewAsType(source, R.id.newsswipeLayout, "field 'newsswipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.rv_list = null;
    target.newsswipeLayout = null;
  }
}
