/*
 * Wires ShoutuWeixinActivity to its layout: binds the share image and two text views, and routes
 * taps on the back view and the two share views to the matching click methods. Each listener view
 * is kept in its own field so unbind can detach it. unbind calls the base unbind first, then nulls
 * the activity's view fields and the listener views.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ShoutuWeixinActivity_ViewBinding<T extends ShoutuWeixinActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689841;

  private View view2131689845;

  private View view2131689846;

  public ShoutuWeixinActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each findRequired* call throws if the id is missing from the layout, so a layout without any
    // of these views fails at bind time.
    target.iv_shareimg = finder.findRequiredViewAsType(source, R.id.iv_shareimg, "field 'iv_shareimg'", ImageView.class);
    target.tv_sharetitle = finder.findRequiredViewAsType(source, R.id.tv_sharetitle, "field 'tv_sharetitle'", TextView.class);
    target.tv_sharestitle = finder.findRequiredViewAsType(source, R.id.tv_sharestitle, "field 'tv_sharestitle'", TextView.class);
    View view;
    // The same local variable is reused for each clickable view; the field keeps the reference for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_common_back, "method 'ontv_common_backClick'");
    view2131689841 = view;
    // Debouncing drops a second tap that arrives before the first is handled, so one tap does not
    // trigger two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged to the activity method.
        target.ontv_common_backClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lt1, "method 'onlt1Click'");
    view2131689845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt1Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lt2, "method 'onlt2Click'");
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt2Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.iv_shareimg = null;
    target.tv_sharetitle = null;
    target.tv_sharestitle = null;

    // Detaching each listener stops the views from holding the activity after unbind.
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689845.setOnClickListener(null);
    view2131689845 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
  }
}
