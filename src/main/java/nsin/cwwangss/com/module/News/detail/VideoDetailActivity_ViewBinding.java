/*
 * Binds VideoDetailActivity's views to its fields and click handlers once the base class binding
 * has run. The constructor finds each view by id in the source. It stores four of them in the
 * activity's fields and gives five of them debounced listeners that forward taps to activity
 * methods. The tapped views are also kept in this object's own fields so unbind can detach their
 * listeners. unbind then nulls the activity fields and those references.
 */
package nsin.cwwangss.com.module.News.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> extends BaseVideoDetailAct_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener; each of these five references matches a view
   * wired in the constructor.
   */
  private View andImgMsgView;

  private View btnContinuanceView;

  private View andImgShareView;

  private View andBtnSendView;

  private View andTextCommentView;

  public VideoDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type; the quoted text names the field in that error.
    target.rl_wifi_tips = finder.findRequiredViewAsType(source, R.id.rl_wifi_tips, "field 'rl_wifi_tips'", RelativeLayout.class);
    target.and_text_msg_count = finder.findRequiredViewAsType(source, R.id.and_text_msg_count, "field 'and_text_msg_count'", TextView.class);
    target.and_img_star = finder.findRequiredViewAsType(source, R.id.and_img_star, "field 'and_img_star'", ImageView.class);
    View view;
    // The message icon is both stored in a field and given a click handler, so it is found once
    // and then cast rather than looked up twice.
    view = finder.findRequiredView(source, R.id.and_img_msg, "field 'and_img_msg' and method 'and_img_msgClick'");
    target.and_img_msg = finder.castView(view, R.id.and_img_msg, "field 'and_img_msg'", ImageView.class);
    andImgMsgView = view;
    // The debouncing listener collapses rapid repeated taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.and_img_msgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continuance, "method 'btn_continuanceClick'");
    btnContinuanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_continuanceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.and_img_share, "method 'shareArticle'");
    andImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareArticle();
      }
    });
    view = finder.findRequiredView(source, R.id.and_btn_send, "method 'onSendClick'");
    andBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.and_text_comment, "method 'onAticleCmtClick'");
    andTextCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAticleCmtClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the activity's fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.rl_wifi_tips = null;
    target.and_text_msg_count = null;
    target.and_img_star = null;
    target.and_img_msg = null;
    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    andImgMsgView.setOnClickListener(null);
    andImgMsgView = null;
    btnContinuanceView.setOnClickListener(null);
    btnContinuanceView = null;
    andImgShareView.setOnClickListener(null);
    andImgShareView = null;
    andBtnSendView.setOnClickListener(null);
    andBtnSendView = null;
    andTextCommentView.setOnClickListener(null);
    andTextCommentView = null;
  }
}
