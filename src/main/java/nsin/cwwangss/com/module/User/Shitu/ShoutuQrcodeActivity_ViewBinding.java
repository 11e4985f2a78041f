/*
 * Wires ShoutuQrcodeActivity to its layout: binds the QR ImageView and routes taps on the share
 * view to onlt_shareClick. unbind clears both so the activity holds no view references afterwards.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ShoutuQrcodeActivity_ViewBinding<T extends ShoutuQrcodeActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689722;

  public ShoutuQrcodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequired* throws if the view is missing, using the quoted text in the message.
    target.iv_qrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.lt_share, "method 'onlt_shareClick'");
    view2131689722 = view;
    // A debouncing listener drops a second tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_shareClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.iv_qrcode = null;

    // The listener is detached so the view no longer refers to the activity.
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
  }
}
