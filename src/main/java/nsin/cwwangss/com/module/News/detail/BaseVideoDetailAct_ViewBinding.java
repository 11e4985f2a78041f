/*
 * Extends the shared comment-activity binding by also binding detailPlayer to the required
 * detail_player view as a LandLayoutVideo. unbind first lets the parent release its views and then
 * clears detailPlayer.
 */
package nsin.cwwangss.com.module.News.detail;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.base.BaseComntActivity_ViewBinding;
import nsin.cwwangss.com.widget.LandLayoutVideo;

public class BaseVideoDetailAct_ViewBinding<T extends BaseVideoDetailAct> extends BaseComntActivity_ViewBinding<T> {
  public BaseVideoDetailAct_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.detailPlayer = finder.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.detailPlayer = null;
  }
}
