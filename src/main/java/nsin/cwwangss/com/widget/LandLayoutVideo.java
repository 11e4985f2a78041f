/*
 * Video player that stacks a VideoView, cover image, title and play button in one frame. setUp
 * stores the URL, and startPlayLogic sets the URI only on the first start after setUp, then hides
 * the cover and button, starts playback and schedules mProgressTask on a main-thread Handler. That
 * task reports getPercent every second while playing and keeps reposting itself until pause,
 * completion, error or release removes it. The duration comes from the prepared callback, so the
 * percent stays 0 until then.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 视频详情页的播放器：系统VideoView播放，封面图、标题和播放按钮盖在上面。
 * 播放中每秒回调一次进度百分比，播放结束回调一次
 */
public class LandLayoutVideo extends FrameLayout {
    private VideoView mVideoView;
    private ImageView mThumbImage;
    private ImageView mStartButton;
    private TextView mTitleText;
    private String mUrl;
    /**
     * This flag separates loading a new URL from resuming the one already set on the VideoView.
     */
    private boolean isUrlSet = false;
    private int mDuration = 0;//毫秒，准备好后取得
    private OnPlayListener mPlayListener;
    /**
     * The Handler is bound to the main looper, so the progress callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying() && mPlayListener != null) {
                mPlayListener.onPlaying(getPercent());
            }
            // The task reposts even while paused or buffering; only removeCallbacks ends the
            // chain.
            mHandler.postDelayed(this, 1000);
        }
    };

    public LandLayoutVideo(Context context) {
        this(context, null);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImage = new ImageView(context);
        mThumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Children added later draw on top, so the cover hides the video, and the play button,
        // added last, sits above everything.
        addView(mThumbImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.WHITE);
        mTitleText.setPadding(20, 20, 20, 20);
        addView(mTitleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
        //播放中点击画面暂停
        mVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoPause();
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is known only once prepared; until then getPercent returns 0.
                mDuration = mp.getDuration();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the ticks and shows the play button again, so a tap can start playback
                // once more.
                mHandler.removeCallbacks(mProgressTask);
                mStartButton.setVisibility(VISIBLE);
                if (mPlayListener != null) {
                    mPlayListener.onComplete();
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mHandler.removeCallbacks(mProgressTask);
                mStartButton.setVisibility(VISIBLE);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
    }

    /**
     * 设置播放地址和标题，不开始播放
     */
    public void setUp(String url, String title) {
        mUrl = url;
        // Clearing the flag makes the next start load the new URL instead of resuming the old one.
        isUrlSet = false;
        mTitleText.setText(title);
    }

    public ImageView getThumbImageView() {
        return mThumbImage;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mPlayListener = listener;
    }

    /**
     * 开始（或继续）播放
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (!isUrlSet) {
            mVideoView.setVideoURI(Uri.parse(mUrl));
            isUrlSet = true;
        }
        mThumbImage.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mVideoView.start();
        // Removing before posting keeps a single tick chain, even when startPlayLogic is called
        // several times.
        mHandler.removeCallbacks(mProgressTask);
        mHandler.postDelayed(mProgressTask, 1000);
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        // The ticks stop and the button shows even if the video was not playing.
        mHandler.removeCallbacks(mProgressTask);
        mStartButton.setVisibility(VISIBLE);
    }

    public void release() {
        mHandler.removeCallbacks(mProgressTask);
        // The cover and play button are not restored here.
        mVideoView.stopPlayback();
    }

    /**
     * 已播放的百分比，时长未知时为0
     */
    public int getPercent() {
        if (mDuration <= 0) {
            return 0;
        }
        // Multiplying by 100L makes the arithmetic long, so a large position times 100 cannot
        // overflow int. For example, 45000 ms of 180000 gives 25.
        return (int) (mVideoView.getCurrentPosition() * 100L / mDuration);
    }

    public interface OnPlayListener {
        /**
         * 播放中每秒一次
         */
        void onPlaying(int percent);

        /**
         * Called from the completion listener after the progress ticks have stopped.
         */
        void onComplete();
    }
}
