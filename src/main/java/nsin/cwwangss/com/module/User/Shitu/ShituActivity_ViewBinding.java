/*
 * Looks up ShituActivity's views in source, assigns them to the activity's fields, and attaches
 * click listeners that call the activity's @OnClick methods; unbind reverses all of it. The four
 * view fields keep the clicked views so that unbind can detach their listeners. The parent
 * BaseActivity_ViewBinding is constructed first and is also unbound first.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;
import nsin.cwwangss.com.module.base.MyGridView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShituActivity_ViewBinding<T extends ShituActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690588;

  private View view2131689813;

  private View view2131689814;

  private View view2131689816;

  public ShituActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup passes a description naming the field, which the library uses in its
    // error when the view is missing or has another type.
    target.gv_type = finder.findRequiredViewAsType(source, R.id.gv_type, "field 'gv_type'", MyGridView.class);
    target.lt_listarticle = finder.findRequiredViewAsType(source, R.id.lt_listarticle, "field 'lt_listarticle'", LinearLayout.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", HtmlTextView.class);
    View view;
    // tv_yqma needs both a field and a listener, so it is found once as a plain View, cast for the
    // field, and kept for unbind.
    view = finder.findRequiredView(source, R.id.tv_yqma, "field 'tv_yqma' and method 'ontv_yqmaClick'");
    target.tv_yqma = finder.castView(view, R.id.tv_yqma, "field 'tv_yqma'", TextView.class);
    view2131690588 = view;
    // The debouncing listener drops repeated clicks that arrive together, so a double tap runs
    // ontv_yqmaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_yqmaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_righttitle, "field 'tv_righttitle' and method 'ontv_righttitleClick'");
    target.tv_righttitle = finder.castView(view, R.id.tv_righttitle, "field 'tv_righttitle'", TextView.class);
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_righttitleClick();
      }
    });
    target.tv_jinbi = finder.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tv_jinbi'", TextView.class);
    target.tv_tudi = finder.findRequiredViewAsType(source, R.id.tv_tudi, "field 'tv_tudi'", TextView.class);
    // lt_jingong and lt_leiji only get click listeners; the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.lt_jingong, "method 'onlt_jingongClick'");
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_jingongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_leiji, "method 'onlt_leijiClick'");
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_leijiClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Nulls every field that the constructor set, so the activity no longer refers to its views.
    target.gv_type = null;
    target.lt_listarticle = null;
    target.tv_info = null;
    target.tv_yqma = null;
    target.tv_righttitle = null;
    target.tv_jinbi = null;
    target.tv_tudi = null;

    // Detaches each saved listener, then drops the saved view reference.
    view2131690588.setOnClickListener(null);
    view2131690588 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
  }
}
