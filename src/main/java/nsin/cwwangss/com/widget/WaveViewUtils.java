/*
 * Runs an endless wave shift on a view by animating its "waveShiftRatio" property from 0.2 to 1.2,
 * linearly, over 8 seconds per cycle. ObjectAnimator needs that view to expose a matching float
 * setter. start always cancels first and then restarts from the beginning. startAnimator records
 * whether start or cancel was called last.
 */
package nsin.cwwangss.com.widget;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveViewUtils {

	private View mWaveView;
	private ObjectAnimator waveShiftAnim;// 波浪移动动画
	private boolean startAnimator;// 开始动画

	/**
	 * @param waveView
	 *            波浪
	 */
	public WaveViewUtils(View waveView) {
		this.mWaveView = waveView;
		initAnimation();
	}

	private void initAnimation() {

		waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio",
				0.2f, 1.2f);
		waveShiftAnim.setRepeatCount(ObjectAnimator.INFINITE);
		waveShiftAnim.setDuration(8000);
		waveShiftAnim.setInterpolator(new LinearInterpolator());
	}

	/**
	 * On the first frame after pause(), it records the play time and fraction and installs an
	 * interpolator that returns that fraction, so the value stays frozen. After play(), the next
	 * frame resets the interpolator to the default.
	 */
	class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		private long mCurrentPlayTime;
		private float fraction;
		private boolean isPause = false;
		private boolean isPaused;

		public boolean isPause() {
			return isPause;
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			if (isPause) {
				if (!isPaused) {
					mCurrentPlayTime = animation.getCurrentPlayTime();
					fraction = animation.getAnimatedFraction();
					animation.setInterpolator(new TimeInterpolator() {
						@Override
						public float getInterpolation(float input) {
							return fraction;
						}
					});
					isPaused = true;
				}
				new CountDownTimer(ValueAnimator.getFrameDelay(),
						ValueAnimator.getFrameDelay()) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
					}
				}.start();
			} else {
				// reset the interpolator for the new state
				animation.setInterpolator(null);
			}
		}

		public void pause() {
			isPause = true;
		}

		public void play() {
			isPaused = false;
			isPause = false;
		}
	}

	public void cancel() {
		if (waveShiftAnim != null) {
			startAnimator = false;
			waveShiftAnim.cancel();
		}
	}

	public boolean isStartAnimator() {
		return startAnimator;
	}

	/**
	 * This only changes the flag and does not start or stop the animator.
	 */
	public void setStartAnimator(boolean startAnimator) {
		this.startAnimator = startAnimator;
	}

	public void start() {
		if (waveShiftAnim != null) {
			// Cancelling first keeps the flag and the animator consistent, and makes a second
			// start restart the cycle instead of being ignored.
			cancel();
			startAnimator = true;
			waveShiftAnim.start();
		}
	}

}
