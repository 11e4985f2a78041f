package nsin.cwwangss.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.dialog.widget.base.BaseDialog;

import im.delight.android.webview.AdvancedWebView;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;

/**
 * Dialog whose content shows in an AdvancedWebView put into ft_content by initWebview. The
 * optional tv_jiazai loading text hides once a page has finished. onStop destroys the web view,
 * so the next show builds a new one.
 */
public abstract class BaseWebviewDialog extends BaseDialog<BaseWebviewDialog> implements AdvancedWebView.Listener {

    @BindView(R.id.ft_content)
    FrameLayout ft_content;
    @BindView(R.id.tv_jiazai)
    TextView tv_jiazai;

    protected AdvancedWebView mWebView;

    public BaseWebviewDialog(Context context) {
        super(context);
    }

    /**
     * Puts the web view into ft_content; does nothing while one is already there.
     */
    protected void initWebview(Activity activity) {
        if (mWebView != null) {
            return;
        }
        // Built with the application context, so the web view holds no reference to the dialog's
        // context.
        mWebView = new AdvancedWebView(AndroidApplication.getContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ft_content.addView(mWebView);
        mWebView.setBackgroundColor(0);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setListener(activity, this);
    }

    @Override
    protected void onStop() {
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onStop();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        if (tv_jiazai != null) {
            tv_jiazai.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }
}
