/*
 * Draws two filled sine-wave layers across the view's full width, each shape filled down to the
 * bottom edge. All geometry is recomputed in onDraw from the current width and height: the
 * amplitude is 0.2 of the height, the mean level sits 0.7 of the height from the top, and one full
 * wave period spans the view width. mWaveShiftRatio slides both waves sideways. setWaveShiftRatio
 * stores the ratio and redraws, while setmWaveShiftRatio only stores it, so the new offset shows
 * on the next draw. Colors come from color resources in init and from the two setters, which also
 * take resource ids.
 */
package nsin.cwwangss.com.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import nsin.cwwangss.com.R;

public class CustomWareView extends View {
    /**
     * 默认的水位的大小比率
     */
    private static final float DEFAULT_WATER_LEVEL_RATIO = .7f;

    /**
     * These four are recomputed from the view size at the start of every onDraw, so they carry
     * nothing between frames.
     */
    private float mDefaultWaterLevel;
    private float mDefaultAmplitude;
    private float mDefaultWaveLength;
    private double mDefaultAngularFrequency;
    /**
     * Replaced in init by the wave_hidecolor resource; it fills the first wave layer, which is
     * drawn underneath.
     */
    private int hideBackgroundColor = Color.WHITE;// 隐藏区域的颜色
    private int mHeight = 0;    // 控件的高
    /**
     * Horizontal offset of both waves as a fraction of the width; because x is taken modulo the
     * width, 1.0 draws the same as 0.0.
     */
    private float mWaveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;
    private int mWidth = 0; // 控件的宽度
    /**
     * 1.获取控件的宽高
     * 2.我们需要知道波纹运动的比率【0-1】
     * 3.在一个周期里面波形应该是多长
     */
    private Paint mPaint;
    private Path mPath;
    /**
     * 默认的波纹大小的比率
     */
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.2F;
    /**
     * 默认的波的长度
     */
    private static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0F;
    /**
     * 每次重绘水面向左移动的比率
     */
    private static final float DEFAULT_WAVE_SHIFT_RATIO = 0.2f;
    /**
     * 布局加载完成的回调
     */
    public interface FinishInflateListener {
        void onFinish();
    }

    /**
     * Replaced in init by the wave_color resource; it fills the second wave, which is drawn on top
     * of the first.
     */
    private int showBackgroundColor = 0x66FFFFFF;// 显示区域的颜色

    public CustomWareView(Context context) {
        super(context);
        init();
    }

    public CustomWareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomWareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public static float getDefaultAmplitudeRatio() {
        return DEFAULT_AMPLITUDE_RATIO;
    }

    private void init() {
        // getColor takes a resource id here and returns the resolved ARGB value.
        this.showBackgroundColor = getResources().getColor(R.color.wave_color);
        this.hideBackgroundColor = getResources().getColor(R.color.wave_hidecolor);
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStrokeWidth(2.0F);// 设置线宽
        mPaint.setAntiAlias(true); // 抗锯齿
        // Only the later FILL_AND_STROKE setting stays in effect, so each wave shape is filled.
        mPaint.setStyle(Paint.Style.STROKE);   // 空心
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置实心
    }

    public float getWaveShiftRatio() {
        return this.mWaveShiftRatio;
    }

    /**
     * Both layers reuse mPath and mPaint: reset drops the previous shape, and the color is set
     * before each drawPath.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(hideBackgroundColor);
        mPath.reset();
        mHeight = getHeight();
        mWidth = getWidth();
        //一个波的周期
        mDefaultAngularFrequency = 2.0D * Math.PI / this.getWidth();
        // With height 100 this gives amplitude 20 and level 70, so crests and troughs lie between
        // y 50 and y 90, measured from the top.
        mDefaultAmplitude = mHeight * DEFAULT_AMPLITUDE_RATIO;
        mDefaultWaterLevel = mHeight * DEFAULT_WATER_LEVEL_RATIO;
        mDefaultWaveLength = mHeight * DEFAULT_WAVE_LENGTH_RATIO;
        /**
         * ===========================================================
         * 第一层波纹
         * ===========================================================
         */
        for (int i = 0; i < mWidth; i++) {
            // The offset plus modulo slides the wave. For example, width 400 and ratio 0.2 give x
            // = 80 at i = 0, and with height 100, y = 20 * sin(80 * 2π / 400) + 70 ≈ 89.
            float x = (i + mWaveShiftRatio * mWidth) % mWidth;
            float y = (float) (mDefaultAmplitude * Math.sin(x * mDefaultAngularFrequency) + mDefaultWaterLevel);
            //画波纹动画
            mPath.lineTo(i, y);
        }
        // Closing through the bottom-right and bottom-left corners makes the fill cover everything
        // below the wave line; with zero width the loops add no wave points.
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(0, getHeight());
        mPath.close();
        //第一层波纹效果
        canvas.drawPath(mPath, mPaint);
        /**
         * ===========================================================
         * 第二层波纹
         * ===========================================================
         */
        mPath.reset();
        // Painted after the first layer, so this color overlays it wherever they overlap.
        mPaint.setColor(showBackgroundColor);
        for (int i = 0; i < mWidth; i++) {
            double x = (i + mWaveShiftRatio * mWidth) % mWidth;
            // Adding π/2 moves this wave by a quarter period, so its crests sit a quarter of the
            // width away from the first layer's crests.
            float y = (float) (mDefaultAmplitude * Math.sin(x * mDefaultAngularFrequency + Math.PI / 2) + mDefaultWaterLevel);
            //画波纹动画
            mPath.lineTo(i, y);
        }
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(0, getHeight());
        mPath.close();
        //第二层波纹效果
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 控件标签初始化之后的回调方法，之后可以根据id获取标签。
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Expects a color resource id, not an ARGB value, and does not redraw; the new color appears
     * on the next onDraw.
     */
    public void setHideBackgroundColor(int hideBackgroundColor) {
        this.hideBackgroundColor = getResources().getColor(hideBackgroundColor);
    }

    /**
     * Also takes a color resource id and waits for the next draw.
     */
    public void setShowBackgroundColor(int showBackgroundColor) {
        this.showBackgroundColor = getResources().getColor(showBackgroundColor);
    }

    /**
     * 设置波纹移动的比率并重绘
     */
    public void setWaveShiftRatio(float ratio) {
        // Redraws only when the ratio actually changes, so repeating the same value costs no draw.
        if (mWaveShiftRatio != ratio) {
            mWaveShiftRatio = ratio;
            invalidate();
        }
    }

    /**
     * 设置波纹移动的比率，不重绘
     */
    public void setmWaveShiftRatio(float ratio) {
        mWaveShiftRatio = ratio;
    }
}
