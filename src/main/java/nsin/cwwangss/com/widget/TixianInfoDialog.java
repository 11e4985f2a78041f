/*
 * A dialog that shows a fixed HTML string, given at construction, in the base class's web view,
 * with a close button that dismisses it. It is 85% width, zooms in when shown and slides out to
 * the bottom when dismissed.
 */
package nsin.cwwangss.com.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.ZoomEnter.ZoomInEnter;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.utils.Tools;

public class TixianInfoDialog extends BaseWebviewDialog {


    @BindView(R.id.iv_close)
    ImageView iv_close;


    TextView tv_jiazai;

    private Activity mActivity;
    /**
     * The HTML body is passed unchanged through Tools.getHtmlData on each setUiBeforShow call.
     */
    private String mHtml;

    public TixianInfoDialog(Activity activity,String data) {
        super(activity);
        this.mActivity = activity;
        this.mHtml = data;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.dia_tixiantips, null);
        // The dialog's fields are bound from the inflated dia_tixiantips layout, and iv_close is
        // used in setUiBeforShow.
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {

        // Set up first because the load needs mWebView; the same text reloads each time this runs.
        initWebview(mActivity);
        mWebView.loadDataWithBaseURL(null, Tools.getHtmlData(mHtml), "text/html; charset=UTF-8", "utf-8", null);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
