/*
 * Overlay frame with three states kept in mEmptyStatus: hidden, loading and network error. Each
 * status change goes through switchEmptyView, which derives the visibility of the whole layout and
 * of its two children from that one value. Clicks on the error text are passed to OnRetryListener.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nsin.cwwangss.com.R;

/**
 * 覆盖内容区的状态页：加载中（转圈），或网络异常（点击重试）；hide 后不占位置
 */
public class EmptyLayout extends FrameLayout {

    public static final int STATUS_HIDE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;

    @BindView(R.id.empty_loading)
    View mEmptyLoading;
    @BindView(R.id.tv_net_error)
    TextView mTvNetError;

    /**
     * A new layout starts in the loading state, so the spinner shows until a caller changes the
     * status.
     */
    private int mEmptyStatus = STATUS_LOADING;
    private OnRetryListener mOnRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_empty_loading, this);
        // Binding has to come before switchEmptyView, which touches the bound views.
        ButterKnife.bind(this);
        switchEmptyView();
    }

    public void setEmptyStatus(int emptyStatus) {
        mEmptyStatus = emptyStatus;
        switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void hide() {
        setEmptyStatus(STATUS_HIDE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.mOnRetryListener = retryListener;
    }

    @OnClick(R.id.tv_net_error)
    void onRetryClick() {
        // Without a listener the retry click is ignored.
        if (mOnRetryListener != null) {
            mOnRetryListener.onRetry();
        }
    }

    private void switchEmptyView() {
        // A status outside the three constants, such as 3, leaves the layout visible with both
        // children gone.
        setVisibility(mEmptyStatus == STATUS_HIDE ? GONE : VISIBLE);
        mEmptyLoading.setVisibility(mEmptyStatus == STATUS_LOADING ? VISIBLE : GONE);
        mTvNetError.setVisibility(mEmptyStatus == STATUS_NO_NET ? VISIBLE : GONE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
