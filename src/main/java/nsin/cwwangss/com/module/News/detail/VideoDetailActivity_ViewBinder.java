/*
 * Gives ButterKnife a ViewBinder for VideoDetailActivity: bind creates a
 * VideoDetailActivity_ViewBinding and returns it as the Unbinder that later releases those
 * bindings.
 */
package nsin.cwwangss.com.module.News.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailActivity_ViewBinder implements ViewBinder<VideoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailActivity target, Object source) {
    return new VideoDetailActivity_ViewBinding<>(target, finder, source);
  }
}
