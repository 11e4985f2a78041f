/*
 * ButterKnife binding for SearchArticleActivity: once the base class has bound its own views, each
 * annotated field is set to the view found in the source under its layout id, and unbind clears
 * those fields again. Each lookup is required, so the layout must contain every id listed here
 * with a view of the stated type.
 */
package nsin.cwwangss.com.module.News.search;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;
import nsin.cwwangss.com.widget.ScolListView;

public class SearchArticleActivity_ViewBinding<T extends SearchArticleActivity> extends BaseActivity_ViewBinding<T> {
  public SearchArticleActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The string names the field in the error reported when the view cannot be found or cast.
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_tip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScolListView.class);
    target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.ivDeleteText = finder.findRequiredViewAsType(source, R.id.ivDeleteText, "field 'ivDeleteText'", ImageView.class);
    target.mreturn = finder.findRequiredViewAsType(source, R.id.mreturn, "field 'mreturn'", ImageView.class);
    target.bn_right = finder.findRequiredViewAsType(source, R.id.bn_right, "field 'bn_right'", Button.class);
    target.fl_container = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity in reach for the clears below, whatever super.unbind does
    // with the field.
    T target = this.target;

    super.unbind();

    // Dropping the references stops the activity from holding the views after unbinding.
    target.et_search = null;
    target.tv_tip = null;
    target.listView = null;
    target.tv_clear = null;
    target.ivDeleteText = null;
    target.mreturn = null;
    target.bn_right = null;
    target.fl_container = null;
  }
}
