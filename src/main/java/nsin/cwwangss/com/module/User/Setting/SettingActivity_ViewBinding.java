/*
 * Connects SettingActivity to its layout: the constructor finds the four annotated views and
 * stores them in the activity's public fields, then finds the seven clickable rows and sends each
 * click to the matching @OnClick method. findRequiredView and findRequiredViewAsType take a
 * description string that names the field or method when a view is missing or has the wrong type.
 * unbind undoes this work, nulling the activity fields and detaching each click listener, so it
 * depends on the constructor having completed.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.suke.widget.SwitchButton;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Click rows are kept only so unbind can remove their listeners.
   */
  private View logoutView;
  private View clearCacheView;
  private View personView;
  private View accountView;
  private View changePsdView;
  private View xieyiView;
  private View checkUpdateView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tv_banben = finder.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
    target.tv_cache_size = finder.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.sbYejian = finder.findRequiredViewAsType(source, R.id.sbYejian, "field 'sbYejian'", SwitchButton.class);
    target.lt_login_out = finder.findRequiredViewAsType(source, R.id.lt_login_out, "field 'lt_login_out'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.logout, "method 'onlogoutClick'");
    logoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // row does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_clearcache, "method 'onlt_clearcacheClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_clearcacheClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ltperson, "method 'onltpersonClick'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onltpersonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ltaccount, "method 'onltaccountClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onltaccountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ltchangpsd, "method 'onltchangpsdClick'");
    changePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onltchangpsdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_xieyi, "method 'onlt_xieyiClick'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_xieyiClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_checkupdate, "method 'onUpdateClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, and the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.tv_banben = null;
    target.tv_cache_size = null;
    target.sbYejian = null;
    target.lt_login_out = null;

    // Each listener is removed before the reference is dropped, so the rows no longer hold
    // callbacks into the activity.
    logoutView.setOnClickListener(null);
    logoutView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    personView.setOnClickListener(null);
    personView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    changePsdView.setOnClickListener(null);
    changePsdView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
