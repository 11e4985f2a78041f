/*
 * Connects RegActivity's layout to the activity. The constructor finds each required view by id,
 * stores it in the matching activity field, and attaches click listeners that call the activity's
 * handlers. unbind undoes this, clearing the activity's view fields and removing every listener
 * the constructor attached.
 */
package nsin.cwwangss.com.module.Login.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class RegActivity_ViewBinding<T extends RegActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these nine fields holds a view that got a click listener, one per handler, so that
   * unbind can detach it.
   */
  private View view2131690574;

  private View view2131690573;

  private View view2131689760;

  private View view2131689757;

  private View view2131689731;

  private View view2131689733;

  private View view2131690581;

  private View view2131690579;

  private View view2131689716;

  public RegActivity_ViewBinding(final T target, Finder finder, Object source) {
    // Binding for the base class runs before the fields below are filled.
    super(target, finder, source);

    View view;
    // Butter Knife throws, quoting the field description, if the id is missing or the view has
    // another type, so a layout that lacks a view fails at bind time instead of leaving a null
    // field.
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vericode = finder.findRequiredViewAsType(source, R.id.et_vericode, "field 'et_vericode'", EditText.class);
    // A view that has a click handler is found once as a plain View, cast for the field and kept
    // for unbind; the description names both the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.bn_next, "field 'bn_next' and method 'onnextClick'");
    target.bn_next = finder.castView(view, R.id.bn_next, "field 'bn_next'", Button.class);
    view2131690574 = view;
    // Butter Knife's debouncing listener ignores a click arriving while an earlier click from any
    // bound view is still pending, which guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg_getcode, "field 'tv_reg_getcode' and method 'ongetCodeClick'");
    target.tv_reg_getcode = finder.castView(view, R.id.tv_reg_getcode, "field 'tv_reg_getcode'", TextView.class);
    view2131690573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ongetCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bn_reg, "field 'bn_reg' and method 'onbn_regClick'");
    target.bn_reg = finder.castView(view, R.id.bn_reg, "field 'bn_reg'", Button.class);
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbn_regClick();
      }
    });
    target.et_pass1 = finder.findRequiredViewAsType(source, R.id.et_pass1, "field 'et_pass1'", EditText.class);
    target.et_pass2 = finder.findRequiredViewAsType(source, R.id.et_pass2, "field 'et_pass2'", EditText.class);
    target.et_invite = finder.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditText.class);
    target.iv_yhxyi = finder.findRequiredViewAsType(source, R.id.iv_yhxyi, "field 'iv_yhxyi'", ImageView.class);
    target.tv_common_title = finder.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'oniv_clearClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_clearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'oniv_eyeClick'");
    target.iv_eye = finder.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_eyeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye2, "field 'iv_eye2' and method 'oniv_eye2Click'");
    target.iv_eye2 = finder.castView(view, R.id.iv_eye2, "field 'iv_eye2'", ImageView.class);
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_eye2Click();
      }
    });
    target.lt_1 = finder.findRequiredViewAsType(source, R.id.lt_1, "field 'lt_1'", LinearLayout.class);
    target.lt_2 = finder.findRequiredViewAsType(source, R.id.lt_2, "field 'lt_2'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_yhxyi, "field 'tv_yhxyi' and method 'ontv_yhxyiClick'");
    target.tv_yhxyi = finder.castView(view, R.id.tv_yhxyi, "field 'tv_yhxyi'", TextView.class);
    view2131690581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_yhxyiClick();
      }
    });
    // lt_yhxyi and iv_common_back have handlers but no activity field, so only the listener and
    // the stored view are kept.
    view = finder.findRequiredView(source, R.id.lt_yhxyi, "method 'onlt_yhxyiClick'");
    view2131690579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_yhxyiClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_common_back, "method 'onbakClick'");
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbakClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps the target in a local so it is still at hand after super.unbind().
    T target = this.target;
    super.unbind();

    // Nulling the fields stops the activity from holding onto its views after unbind.
    target.et_phone = null;
    target.et_vericode = null;
    target.bn_next = null;
    target.tv_reg_getcode = null;
    target.bn_reg = null;
    target.et_pass1 = null;
    target.et_pass2 = null;
    target.et_invite = null;
    target.iv_yhxyi = null;
    target.tv_common_title = null;
    target.iv_clear = null;
    target.iv_eye = null;
    target.iv_eye2 = null;
    target.lt_1 = null;
    target.lt_2 = null;
    target.tv_yhxyi = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the view would keep the activity reachable.
    view2131690574.setOnClickListener(null);
    view2131690574 = null;
    view2131690573.setOnClickListener(null);
    view2131690573 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131690581.setOnClickListener(null);
    view2131690581 = null;
    view2131690579.setOnClickListener(null);
    view2131690579 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
  }
}
