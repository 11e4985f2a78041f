/*
 * Shows an HTML fragment in a rounded dialog, 85% of the screen wide, with an optional title row
 * and a close button. onCreateView inflates common_html_dialog and binds its views. setUiBeforShow
 * then fills in the title, builds a fresh AdvancedWebView inside ft_content and loads the markup.
 * onStop tears that web view down and drops the stored HTML. The web view therefore lives only
 * between those two calls, and each showing starts with a new instance whose cache and history are
 * cleared.
 */
package nsin.cwwangss.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import im.delight.android.webview.AdvancedWebView;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.Tools;

/**
 * Dialog that renders mHtml in an AdvancedWebView, with a title row that is hidden when the
 * title is empty.
 */
public class CustomWebviewDialog extends BaseDialog<CustomWebviewDialog> implements AdvancedWebView.Listener {
    /**
     * Assigned during ButterKnife.bind in onCreateView by CustomWebviewDialog_ViewBinding; they
     * are package-private so that class can set them, and they stay null until then.
     */
    @BindView(R.id.tv_jiazai)
    TextView tv_jiazai;
    @BindView(R.id.lt_title)
    LinearLayout lt_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ft_content)
    FrameLayout ft_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Activity mActivity;
    private String mHtml;
    private String _title;
    AdvancedWebView mWebView;

    /**
     * Leaves mHtml and _title unset; the three-argument constructor supplies both.
     */
    public CustomWebviewDialog(Context context) {
        super(context);
    }

    /**
     * urlData goes through Tools.getHtmlData and loadDataWithBaseURL, so it is rendered as page
     * content, not navigated to.
     */
    public CustomWebviewDialog(Context context, String urlData, String title) {
        super(context);
        this.mHtml = urlData;
        this._title = title;
    }

    @Override
    public View onCreateView() {
        // The flyco BaseDialog sizes the dialog to 85% of the screen width and plays these enter
        // and exit animations.
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.common_html_dialog, null);
        ButterKnife.bind(this, inflate);
        // Gives the content a white background with 5 dp corners, converted to pixels by dp2px.
        ll_content.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        // A title that StringUtils.isEmpty judges empty hides the row with GONE, so the row takes
        // no space.
        if (StringUtils.isEmpty(_title)) {
            lt_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(_title);
            lt_title.setVisibility(View.VISIBLE);
        }
        initWebview();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomWebviewDialog.this.dismiss();
            }
        });
    }

    private void initWebview() {
        // Each call makes a new web view with the application context and adds it to fill
        // ft_content; onStop later removes and destroys it.
        mWebView = new AdvancedWebView(AndroidApplication.getContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ft_content.addView(mWebView);
        // Color 0 is fully transparent, so the dialog's white rounded background shows through.
        mWebView.setBackgroundColor(0);
        mWebView.setVerticalScrollBarEnabled(false);
        // Clearing the cache and history keeps pages from an earlier showing out of this one.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.setListener(mActivity, this);
        mWebView.setGeolocationEnabled(false);
        mWebView.setMixedContentAllowed(true);
        mWebView.setCookiesEnabled(false);
        mWebView.setThirdPartyCookiesEnabled(false);
        mWebView.addHttpHeader("X-Requested-With", "");
        // Loaded as markup, not as a data: URL, so '#' and '%' in the HTML stay as written.
        mWebView.loadDataWithBaseURL(null, Tools.getHtmlData(mHtml), "text/html; charset=UTF-8", "utf-8", null);
    }

    @Override
    protected void onStop() {
        if (mWebView != null) {
            // Detaching the web view from ft_content before destroy and nulling the field leaves
            // the container empty for the next setUiBeforShow; the null check makes a repeated
            // onStop skip this block.
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        this.mActivity = null;
        this.mHtml = null;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // AdvancedWebView.onBackPressed goes back in page history when it can and returns false;
        // only a true result lets the dialog handle the back press itself.
        if (mWebView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The listener callbacks below are empty, so page starts, finishes, errors, downloads and
     * external links get no extra handling here.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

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
