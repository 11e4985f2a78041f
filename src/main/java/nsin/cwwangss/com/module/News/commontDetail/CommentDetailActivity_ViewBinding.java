/*
 * Binds the share, star and message image fields of CommentDetailActivity to the views found
 * through the Finder, after the parent binding has bound the shared base views, and routes clicks
 * on the send button and the comment text to the activity's handlers. unbind undoes this: it
 * clears the three image fields and removes both click listeners, so the views no longer call back
 * into the activity.
 */
package nsin.cwwangss.com.module.News.commontDetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.base.BaseComntActivity_ViewBinding;

public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> extends BaseComntActivity_ViewBinding<T> {
  private View view2131690560;
  private View view2131690563;

  public CommentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.and_img_share = finder.findRequiredViewAsType(source, R.id.and_img_share, "field 'and_img_share'", ImageView.class);
    target.and_img_star = finder.findRequiredViewAsType(source, R.id.and_img_star, "field 'and_img_star'", ImageView.class);
    target.and_img_msg = finder.findRequiredViewAsType(source, R.id.and_img_msg, "field 'and_img_msg'", ImageView.class);
    // Each clickable view is kept in a field so that unbind can remove its listener.
    // DebouncingOnClickListener forwards the click to the target method.
    view = finder.findRequiredView(source, R.id.and_btn_send, "method 'onSendClick'");
    view2131690563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.and_text_comment, "method 'onAticleCmtClick'");
    view2131690560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAticleCmtClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();
    target.and_img_share = null;
    target.and_img_star = null;
    target.and_img_msg = null;

    view2131690563.setOnClickListener(null);
    view2131690563 = null;
    view2131690560.setOnClickListener(null);
    view2131690560 = null;
  }
}
