/*
 * Shows a web page in a WebView, loaded either from a URL or from raw HTML passed in the launching
 * intent. The title also comes from the intent, or a default if none is given. When the base class
 * finishes setting up the WebView, JavaScript is enabled and a JavaScriptInterface is exposed to
 * page scripts as "AndroidMethod". Script calls to confirm() or inviteApprentice() post message 1
 * or 2 to mhandler, so the work runs on the activity's thread. Message 1 sends the novice answer
 * request and closes the page on success; message 2 just closes the page.
 */
package nsin.cwwangss.com.module.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.orhanobut.logger.Logger;

import im.delight.android.webview.AdvancedWebView;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.base.BaseHtmlActivity;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;

import rx.functions.Action0;

/**
 * 公用webview的 ACtivity
 */
@SuppressLint("ValidFragment")
public class CommonHtmlActivity extends BaseHtmlActivity implements AdvancedWebView.Listener {

    /**
     * Stays empty when the intent has no "htmlurl" extra, which makes initdata fall back to
     * htmlcontent.
     */
    private String htmlurl = "";
    /**
     * Used only when htmlurl is empty; if both are empty, an empty document is loaded.
     */
    private String htmlcontent = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cohtml;
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("title")) {
            setTitleWithBack(getIntent().getStringExtra("title"));
        } else {
            setTitleWithBack("详情");
        }
        // Both extras may be present; the URL then takes precedence in initdata.
        if (getIntent().hasExtra("htmlurl")) {
            htmlurl = getIntent().getStringExtra("htmlurl");
        }
        if (getIntent().hasExtra("htmlcontent")) {
            htmlcontent = getIntent().getStringExtra("htmlcontent");
        }
    }

    @Override
    protected void doWebViewinitFinsh() {
        // Skipped when the base class has no WebView, so scripts get no "AndroidMethod" object.
        if (mWebView != null) {
            Logger.w("================setJavaScriptEnabled============AndroidMethodAndroidMethod==========");
            mWebView.getSettings().setJavaScriptEnabled(true);
            JavaScriptInterface myJavaScriptInterface
                    = new JavaScriptInterface();
            // Page scripts reach these methods by this name, for example AndroidMethod.confirm().
            mWebView.addJavascriptInterface(myJavaScriptInterface, "AndroidMethod");
        }
    }

    @Override
    protected void initWebViewDatas() {
        initdata();
    }

    @Override
    protected void doWebViewFinsh() {
    }


    private void initdata() {
        // isNotEmpty decides the source, so a non-empty URL always wins over inline content.
        if (StringUtils.isNotEmpty(htmlurl)) {
            mWebView.loadUrl(htmlurl);
        } else {
            // With a null base URL, relative links in the inline HTML have nothing to resolve
            // against; the content is read as UTF-8.
            mWebView.loadDataWithBaseURL(null, htmlcontent, "text/html; charset=UTF-8", "utf-8", null);
        }

    }

    /**
     * Built during activity construction, so messages are handled on the main looper. Code 1
     * submits the answer, code 2 closes the page, and any other code is ignored.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    doConfirm();
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    };

    /**
     * 新手提交
     */
    private void doConfirm() {

        // The map stays empty, so the request carries no parameters.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        ICommonApi mCommonApi = RetrofitService.getsBaseRetrofit().create(ICommonApi.class);

        mCommonApi.noviceAnswerTask(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs at subscription time, so the loading indicator shows before the
                        // request goes out.
                        CommonHtmlActivity.this.onLoading();
                    }
                })
                .compose(CommonHtmlActivity.this.<BaseBean<OnlyStateBean>>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                        try {
                            // Loading is hidden before the toast and finish so the indicator is
                            // not left on screen.
                            CommonHtmlActivity.this.onLoadComplete();
                            ToastUtils.showToast("恭喜你，答题成功！");
                            CommonHtmlActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        // On failure only the loading indicator is hidden; the page stays open and
                        // the user can confirm again.
                        CommonHtmlActivity.this.onLoadComplete();
                    }
                });


    }


    /**
     * 提供一个和JS交互的类
     */
    public class JavaScriptInterface {


        /**
         * 提交新手答题
         */
        @JavascriptInterface
        public void confirm() {
            Logger.w("================confirm======================");
            // Android calls JavascriptInterface methods on a WebView background thread, so the
            // work is handed to mhandler instead of being done here.
            mhandler.sendEmptyMessage(1);
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void inviteApprentice() {
            Logger.w("================inviteApprentice======================");
            // Despite the method name, it only closes the page through message 2.
            mhandler.sendEmptyMessage(2);
        }

    }
}
