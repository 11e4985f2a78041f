/*
 * Connects LoginActivity's annotated fields and click methods to the inflated views. The
 * constructor looks up each view by id, casts it to the field's type and attaches a debouncing
 * listener that calls the matching handler; unbind undoes all of it. Each clickable view is kept
 * in its own field only so unbind can detach its listener. bn_login gets no listener here because
 * LoginActivity observes its clicks through RxView.
 */
package nsin.cwwangss.com.module.Login.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689760;

  private View view2131689761;

  private View view2131689757;

  private View view2131689731;

  private View view2131689753;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType fails, using the quoted description, if the id is missing from the
    // layout or the view has another type, so layout and field types must stay in step.
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.bn_login = finder.findRequiredViewAsType(source, R.id.bn_login, "field 'bn_login'", Button.class);
    view = finder.findRequiredView(source, R.id.bn_reg, "field 'bn_reg' and method 'onregClick'");
    target.bn_reg = finder.castView(view, R.id.bn_reg, "field 'bn_reg'", Button.class);
    view2131689760 = view;
    // DebouncingOnClickListener ignores a further click until the main thread re-enables it, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onregClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getpsd, "field 'tv_getpsd' and method 'ongetpsdClick'");
    target.tv_getpsd = finder.castView(view, R.id.tv_getpsd, "field 'tv_getpsd'", TextView.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ongetpsdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'oniv_clearClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oniv_clearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'oniv_eyeClick'");
    target.iv_eye = finder.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oniv_eyeClick();
      }
    });
    // iv_close is bound only to a method, so no target field is set and unbind only clears its
    // listener.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'oniv_closeClick'");
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oniv_closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.et_phone = null;
    target.et_pass = null;
    target.bn_login = null;
    target.bn_reg = null;
    target.tv_getpsd = null;
    target.iv_clear = null;
    target.iv_eye = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it after unbind.
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
  }
}
