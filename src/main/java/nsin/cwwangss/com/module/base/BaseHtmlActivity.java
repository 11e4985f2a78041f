package nsin.cwwangss.com.module.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * Base screen with a web view. After BaseActivity.onCreate has run initViews, initWebview puts an
 * AdvancedWebView into ft_content (none when the layout has no ft_content), then calls
 * doWebViewinitFinsh and initWebViewDatas. The web view follows the activity's lifecycle.
 */
public abstract class BaseHtmlActivity<T extends IBasePresenter> extends BaseActivity<T> implements AdvancedWebView.Listener {

    protected FrameLayout ft_content;
    protected AdvancedWebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebview();
    }

    /**
     * Subclasses may call this from initViews once they have set ft_content; later calls do
     * nothing.
     */
    protected void initWebview() {
        if (ft_content == null || mWebView != null) {
            return;
        }
        mWebView = new AdvancedWebView(this);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ft_content.addView(mWebView);
        mWebView.setListener(this, this);
        doWebViewinitFinsh();
        initWebViewDatas();
    }

    /**
     * The web view exists; set it up before any page loads.
     */
    protected void doWebViewinitFinsh() {
    }

    /**
     * Load the page.
     */
    protected abstract void initWebViewDatas();

    /**
     * Retry and pull-to-refresh load the page again.
     */
    @Override
    protected void loadDatas(boolean isRefresh) {
        if (mWebView != null) {
            initWebViewDatas();
        }
    }

    /**
     * A page has finished loading.
     */
    protected void doWebViewFinsh() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        doWebViewFinsh();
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
