/*
 * Generated Butter Knife binding that, on construction, looks up each annotated view of
 * InviteContactActivityActivity, stores it in the activity's field and attaches debounced click
 * listeners that call the activity's @OnClick methods. findRequiredView fails with the quoted
 * field or method description if the layout lacks an id. unbind clears the same fields and
 * detaches the listeners, so the views no longer hold the activity.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class InviteContactActivityActivity_ViewBinding<T extends InviteContactActivityActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the lt_multi_choose view so unbind can remove its click listener.
   */
  private View view2131689745;

  /**
   * Keeps the text_complete view for the same reason.
   */
  private View view2131689738;

  /**
   * Keeps the text_invite_for_msg view, which is bound only to a method and has no activity field.
   */
  private View view2131689751;

  public InviteContactActivityActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.cb_multi_choose = finder.findRequiredViewAsType(source, R.id.cb_multi_choose, "field 'cb_multi_choose'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.lt_multi_choose, "field 'lt_multi_choose' and method 'onlt_multi_chooseClick'");
    target.lt_multi_choose = finder.castView(view, R.id.lt_multi_choose, "field 'lt_multi_choose'", LinearLayout.class);
    view2131689745 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_multi_chooseClick(p0);
      }
    });
    target.text_multi_choose = finder.findRequiredViewAsType(source, R.id.text_multi_choose, "field 'text_multi_choose'", TextView.class);
    view = finder.findRequiredView(source, R.id.text_complete, "field 'text_complete' and method 'ontext_completeClick'");
    target.text_complete = finder.castView(view, R.id.text_complete, "field 'text_complete'", TextView.class);
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontext_completeClick(p0);
      }
    });
    target.text_already_choose = finder.findRequiredViewAsType(source, R.id.text_already_choose, "field 'text_already_choose'", TextView.class);
    target.text_all_num = finder.findRequiredViewAsType(source, R.id.text_all_num, "field 'text_all_num'", TextView.class);
    target.linear_cannot_access_contact = finder.findRequiredViewAsType(source, R.id.linear_cannot_access_contact, "field 'linear_cannot_access_contact'", LinearLayout.class);
    target.linear_top = finder.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
    target.fram_content = finder.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", FrameLayout.class);
    target.linear_bottom = finder.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    // Only the click method is bound here, so the activity gets no field for this view.
    view = finder.findRequiredView(source, R.id.text_invite_for_msg, "method 'ontext_invite_for_msgClick'");
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontext_invite_for_msgClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps the target in a local, so the activity's fields can still be cleared after the
    // superclass unbind runs.
    T target = this.target;
    super.unbind();

    target.cb_multi_choose = null;
    target.lt_multi_choose = null;
    target.text_multi_choose = null;
    target.text_complete = null;
    target.text_already_choose = null;
    target.text_all_num = null;
    target.linear_cannot_access_contact = null;
    target.linear_top = null;
    target.fram_content = null;
    target.linear_bottom = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and the
    // stored view is then nulled.
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
  }
}
