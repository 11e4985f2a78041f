/*
 * Base activity for video detail screens, built on BaseComntActivity. A subclass assigns
 * detailPlayer, videoReadId and video_percent, then calls initVideoBuild, which sets the source,
 * the cover and a play listener. Each onPlaying callback increments playTime and, the first time
 * percent reaches video_percent, sends a percentage report; onComplete sends one finish report.
 * Both reports go through report, which posts read_id to the news API and leaves both outcome
 * callbacks empty. The player is paused in onPause and released in onDestroy.
 */
package nsin.cwwangss.com.module.News.detail;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.News.base.BaseComntActivity;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.LandLayoutVideo;

/**
 * 视频详情基类：播放器的创建和生命周期，观看进度达到video_percent和播放完成时各上报一次
 */
public abstract class BaseVideoDetailAct extends BaseComntActivity {
    protected LandLayoutVideo detailPlayer;
    protected String videoReadId = "";//阅读记录id
    protected int video_percent = 0;//观看到该百分比时上报，0不上报
    protected int playTime = 0;//播放时长（秒）
    /**
     * These flags limit each report to one send per activity instance, even if the player calls
     * back repeatedly or the video is replayed.
     */
    private boolean isPercentReported = false;
    private boolean isFinishReported = false;

    /**
     * 设置封面、播放地址和标题
     */
    protected void initVideoBuild(String thumbUrl, String videoUrl, String title) {
        // detailPlayer must already be assigned before this call, since it is dereferenced
        // directly.
        detailPlayer.setUp(videoUrl, title);
        if (StringUtils.isNotEmpty(thumbUrl)) {
            Glide.with(this).load(thumbUrl).centerCrop().dontAnimate().into(detailPlayer.getThumbImageView());
        }
        detailPlayer.setOnPlayListener(new LandLayoutVideo.OnPlayListener() {
            @Override
            public void onPlaying(int percent) {
                // playTime counts onPlaying callbacks; it matches seconds only if the player calls
                // back once per second.
                playTime++;
                // Example: with video_percent 30, a callback at 29 does nothing, and the first at
                // 30 or above sends once; a video_percent of 0 turns the report off.
                if (!isPercentReported && video_percent > 0 && percent >= video_percent) {
                    isPercentReported = true;
                    LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                    paramsMap.put("percent", percent + "");
                    report(paramsMap, false);
                }
            }

            @Override
            public void onComplete() {
                if (!isFinishReported) {
                    isFinishReported = true;
                    report(new LinkedHashMap<String, String>(), true);
                }
            }
        });
    }

    private void report(LinkedHashMap<String, String> paramsMap, boolean isFinish) {
        // With no read id nothing is sent, while the caller's flag is already true, so that report
        // is not attempted again.
        if (StringUtils.isEmpty(videoReadId)) {
            return;
        }
        paramsMap.put("read_id", videoReadId);
        // isFinish selects the finish endpoint, otherwise the percentage endpoint; both receive
        // the same map with read_id added.
        INewsApi api = RetrofitService.getsBaseRetrofit().create(INewsApi.class);
        (isFinish ? api.appVedioFinish(paramsMap) : api.appVedioPercentage(paramsMap))
                .compose(NewsUtils.netSetThread())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                    }
                });
    }

    @Override
    protected void onPause() {
        // The null check covers a subclass that never assigned the player.
        if (detailPlayer != null) {
            detailPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (detailPlayer != null) {
            detailPlayer.release();
        }
        super.onDestroy();
    }
}
