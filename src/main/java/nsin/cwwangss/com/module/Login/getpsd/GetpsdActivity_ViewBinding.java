/*
 * Looks up each view GetpsdActivity needs by id, writes it into the activity's fields and attaches
 * click listeners that forward to the activity's handler methods. Views that carry a listener are
 * also kept in private fields so unbind() can detach them. unbind() first lets the base binding
 * unbind, then nulls every activity field and removes each listener, so no view keeps calling into
 * the activity.
 */
package nsin.cwwangss.com.module.Login.getpsd;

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

public class GetpsdActivity_ViewBinding<T extends GetpsdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that hold a click listener; the constructor sets each one and unbind() clears it.
   */
  private View bnNextView;
  private View tvRegGetcodeView;
  private View bnRegView;
  private View ivClearView;
  private View ivEyeView;
  private View ivEye2View;
  private View ltYhxyiView;
  private View ivCommonBackView;

  public GetpsdActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding handles the base activity's own views before this class binds the screen's
    // views.
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is missing from the layout or has the wrong type, and
    // the quoted text names the field in that error.
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vericode = finder.findRequiredViewAsType(source, R.id.et_vericode, "field 'et_vericode'", EditText.class);
    View view;
    // For a view with both a field and a click method, the view is found once, cast into the
    // field, remembered for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.bn_next, "field 'bn_next' and method 'onnextClick'");
    target.bn_next = finder.castView(view, R.id.bn_next, "field 'bn_next'", Button.class);
    bnNextView = view;
    // DebouncingOnClickListener collapses a burst of taps into one call, so a double tap on next
    // starts a single verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg_getcode, "field 'tv_reg_getcode' and method 'ongetCodeClick'");
    target.tv_reg_getcode = finder.castView(view, R.id.tv_reg_getcode, "field 'tv_reg_getcode'", TextView.class);
    tvRegGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ongetCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bn_reg, "field 'bn_reg' and method 'onbn_regClick'");
    target.bn_reg = finder.castView(view, R.id.bn_reg, "field 'bn_reg'", Button.class);
    bnRegView = view;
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
    target.lt_1 = finder.findRequiredViewAsType(source, R.id.lt_1, "field 'lt_1'", LinearLayout.class);
    target.lt_2 = finder.findRequiredViewAsType(source, R.id.lt_2, "field 'lt_2'", LinearLayout.class);
    target.tv_yhxyi = finder.findRequiredViewAsType(source, R.id.tv_yhxyi, "field 'tv_yhxyi'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'oniv_clearClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_clearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'oniv_eyeClick'");
    target.iv_eye = finder.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_eyeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye2, "field 'iv_eye2' and method 'oniv_eye2Click'");
    target.iv_eye2 = finder.castView(view, R.id.iv_eye2, "field 'iv_eye2'", ImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_eye2Click();
      }
    });
    target.iv_red1 = finder.findRequiredViewAsType(source, R.id.iv_red1, "field 'iv_red1'", ImageView.class);
    target.iv_red2 = finder.findRequiredViewAsType(source, R.id.iv_red2, "field 'iv_red2'", ImageView.class);
    // Bound as a plain View, so no cast is needed.
    target.view_yaoqline = finder.findRequiredView(source, R.id.view_yaoqline, "field 'view_yaoqline'");
    target.lt_yaoqing = finder.findRequiredViewAsType(source, R.id.lt_yaoqing, "field 'lt_yaoqing'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.lt_yhxyi, "field 'lt_yhxyi' and method 'onlt_yhxyiClick'");
    target.lt_yhxyi = finder.castView(view, R.id.lt_yhxyi, "field 'lt_yhxyi'", LinearLayout.class);
    ltYhxyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_yhxyiClick();
      }
    });
    // The back arrow has only a handler and no field in the activity, so it is looked up for its
    // listener alone.
    view = finder.findRequiredView(source, R.id.iv_common_back, "method 'onbakClick'");
    ivCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbakClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind() runs, so the clearing below still reaches the activity
    // whatever the base class does with this.target.
    T target = this.target;

    super.unbind();

    // Nulling the fields lets the activity drop its view references once it is unbound.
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
    target.lt_1 = null;
    target.lt_2 = null;
    target.tv_yhxyi = null;
    target.iv_clear = null;
    target.iv_eye = null;
    target.iv_eye2 = null;
    target.iv_red1 = null;
    target.iv_red2 = null;
    target.view_yaoqline = null;
    target.lt_yaoqing = null;
    target.lt_yhxyi = null;

    // Removing each listener drops the anonymous listener's reference to target, and then the
    // cached view is nulled as well.
    bnNextView.setOnClickListener(null);
    bnNextView = null;
    tvRegGetcodeView.setOnClickListener(null);
    tvRegGetcodeView = null;
    bnRegView.setOnClickListener(null);
    bnRegView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    ltYhxyiView.setOnClickListener(null);
    ltYhxyiView = null;
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
