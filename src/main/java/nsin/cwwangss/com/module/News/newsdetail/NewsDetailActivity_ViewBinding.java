/*
 * Binds the news-detail screen's message count, message and star icons, and its share, send and
 * comment controls to fields and click methods of a NewsDetailActivity, on top of what
 * BaseComntActivity_ViewBinding binds. The constructor finds each required view in the source and,
 * for clickable ones, attaches a debounced listener that calls the matching activity method.
 * unbind undoes both, nulling the activity fields and detaching the listeners through references
 * kept in this binding.
 */
package nsin.cwwangss.com.module.News.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.base.BaseComntActivity_ViewBinding;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> extends BaseComntActivity_ViewBinding<T> {

  public NewsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The superclass binds the shared comment views first and holds the target that unbind later
    // reads.
    super(target, finder, source);

    target.and_text_msg_count = finder.findRequiredViewAsType(source, R.id.and_text_msg_count, "field 'and_text_msg_count'", TextView.class);
    // The view is fetched once as a plain View so the same reference can be cast into the field,
    // kept for unbinding and given the listener.
    View view = finder.findRequiredView(source, R.id.and_img_msg, "field 'and_img_msg' and method 'and_img_msgClick'");
    target.and_img_msg = finder.castView(view, R.id.and_img_msg, "field 'and_img_msg'", ImageView.class);
    andImgMsgView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // double tap does not call and_img_msgClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.and_img_msgClick();
      }
    });
    target.and_img_star = finder.findRequiredViewAsType(source, R.id.and_img_star, "field 'and_img_star'", ImageView.class);
    // The share, send and comment views are only click targets, not activity fields, so only this
    // binding keeps them.
    view = finder.findRequiredView(source, R.id.and_img_share, "method 'shareArticle'");
    andImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareArticle();
      }
    });
    view = finder.findRequiredView(source, R.id.and_btn_send, "method 'onSendClick'");
    andBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.and_text_comment, "method 'onAticleCmtClick'");
    andTextCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAticleCmtClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity at hand for the field clearing below even after the
    // superclass has run its own unbind.
    T target = this.target;
    super.unbind();

    target.and_text_msg_count = null;
    target.and_img_msg = null;
    target.and_img_star = null;

    // Each anonymous listener captures the activity, so detaching it stops the view from keeping
    // the activity reachable.
    andImgMsgView.setOnClickListener(null);
    andImgMsgView = null;
    andImgShareView.setOnClickListener(null);
    andImgShareView = null;
    andBtnSendView.setOnClickListener(null);
    andBtnSendView = null;
    andTextCommentView.setOnClickListener(null);
    andTextCommentView = null;
  }

  /**
   * Views given click listeners, kept so unbind can detach them.
   */
  private View andImgMsgView;
  private View andImgShareView;
  private View andBtnSendView;
  private View andTextCommentView;
}
