/*
 * Connects TaskYaoqingCodeActivity to its layout. The base binding runs first, then the input
 * field and the submit button are looked up as required views. The button's clicks are forwarded
 * to onbn_tijiaoClick through a debouncing listener, and unbind reverses this by clearing both
 * fields and removing the listener.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class TaskYaoqingCodeActivity_ViewBinding<T extends TaskYaoqingCodeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View view2131689706;

  public TaskYaoqingCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.et_nick = finder.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    View view;
    // The description names both the field and the method, so an error for a missing button
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.bn_tijiao, "field 'bn_tijiao' and method 'onbn_tijiaoClick'");
    target.bn_tijiao = finder.castView(view, R.id.bn_tijiao, "field 'bn_tijiao'", Button.class);
    view2131689706 = view;
    // The debouncing listener filters rapid repeat clicks before they reach the submit method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbn_tijiaoClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.et_nick = null;
    target.bn_tijiao = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // listener holds.
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
