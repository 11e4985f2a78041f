/*
 * Connects ChangePsdActivity's annotated fields and click methods to views in its layout, after
 * the base binding has done its own part. Each view is looked up by id and cast to its field's
 * type. The four clickable views get debounced listeners that call the matching activity method.
 * unbind later nulls the fields and detaches those listeners.
 */
package nsin.cwwangss.com.module.Login.changpsd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ChangePsdActivity_ViewBinding<T extends ChangePsdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept separately so unbind can still reach the views to detach listeners after the target's
   * fields are nulled.
   */
  private View viewIvEye;
  private View viewIvEye2;
  private View viewIvEyeOld;
  private View viewBnGet;

  public ChangePsdActivity_ViewBinding(final T target, Finder finder, Object source) {
    // Runs first so the base class binds its own views before this class touches the target.
    super(target, finder, source);

    // A required lookup fails with an error naming the field if the id is missing or the view has
    // a different type.
    target.et_pass1 = finder.findRequiredViewAsType(source, R.id.et_pass1, "field 'et_pass1'", EditText.class);
    target.et_pass2 = finder.findRequiredViewAsType(source, R.id.et_pass2, "field 'et_pass2'", EditText.class);
    target.et_pass_old = finder.findRequiredViewAsType(source, R.id.et_pass_old, "field 'et_pass_old'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'oniv_eyeClick'");
    target.iv_eye = finder.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    viewIvEye = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oniv_eyeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye2, "field 'iv_eye2' and method 'oniv_eye2Click'");
    target.iv_eye2 = finder.castView(view, R.id.iv_eye2, "field 'iv_eye2'", ImageView.class);
    viewIvEye2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oniv_eye2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye_old, "field 'iv_eye_old' and method 'oniv_eye_oldClick'");
    target.iv_eye_old = finder.castView(view, R.id.iv_eye_old, "field 'iv_eye_old'", ImageView.class);
    viewIvEyeOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oniv_eye_oldClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bn_get, "field 'bn_get' and method 'onbn_getClick'");
    target.bn_get = finder.castView(view, R.id.bn_get, "field 'bn_get'", Button.class);
    viewBnGet = view;
    // Debouncing here keeps one quick double tap on the submit button from sending two
    // password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onbn_getClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the fields below can still be
    // cleared.
    T target = this.target;

    super.unbind();

    // Nulling the fields stops the activity from holding views after unbinding.
    target.et_pass1 = null;
    target.et_pass2 = null;
    target.et_pass_old = null;
    target.iv_eye = null;
    target.iv_eye2 = null;
    target.iv_eye_old = null;
    target.bn_get = null;

    // Removing the listeners drops the anonymous classes that reference the target, so the views
    // no longer point back to the activity.
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewIvEye2.setOnClickListener(null);
    viewIvEye2 = null;
    viewIvEyeOld.setOnClickListener(null);
    viewIvEyeOld = null;
    viewBnGet.setOnClickListener(null);
    viewBnGet = null;
  }
}
