/*
 * A dialog that fetches one item from the server, renders its HTML content in the web view and
 * shows its title. The user can request again or share it. setUiBeforShow prepares the web view
 * and then issues the first request. Each request sends the id held in soft_id_pre, and a
 * successful response stores the whole bean in softBean and replaces that id. Sharing reads
 * softBean, reports the share to the server, opens the share sheet and then closes the dialog.
 */
package nsin.cwwangss.com.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.ZoomEnter.ZoomInEnter;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.SoftiNFOBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.Tools;
import nsin.cwwangss.com.widget.share.ShareManager;

import rx.Observable;
import rx.functions.Action0;

public class StRuanwenDialog extends BaseWebviewDialog {

    @BindView(R.id.bn_pos)
    Button bn_pos;
    @BindView(R.id.bn_share)
    Button bn_share;

    @BindView(R.id.iv_close)
    ImageView iv_close;


    TextView tv_jiazai;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Empty on the first request. After each successful response it holds the returned item's id,
     * so the next request sends the id of the item being shown.
     */
    private String soft_id_pre = "";
    /**
     * Stays null until a response arrives, and getShareurl does nothing while it is null or has no
     * info.
     */
    private SoftiNFOBean softBean=null;
    private BaseActivity mActivity;

    public StRuanwenDialog(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.ruanwen_dialog, null);
        // The views must be bound here, because setUiBeforShow attaches listeners to them right
        // after the view is created.
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        // The web view must be ready before getSoftInfo runs, because its success callback loads
        // HTML into mWebView.
        initWebview(mActivity);
        getSoftInfo();

        bn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSoftInfo();
            }
        });
        bn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareurl();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     *    Reports the shared article to the server.
     */
    private void addShareApprenticeRecord(String id, String url) {
        // The request sends the item's source, the fixed value "2" for share_os, and the shared
        // URL.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("source", id);
        paramsMap.put("share_os","2");
        paramsMap.put("url", url);
        Observable<BaseBean<OnlyStateBean>> compose = RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).addShareApprenticeRecord(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                });
        // Both callbacks are empty, so a failed report does not block the share that follows.
        compose.subscribe(new BaseObserver<OnlyStateBean>() {
            @Override
            protected void onSuccees(BaseBean<OnlyStateBean> t) {
            }
            @Override
            protected void onFailure(BaseBean bean, int type) {
            }
        });


    }




    private void getSoftInfo() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("soft_id", soft_id_pre);
        Observable<BaseBean<SoftiNFOBean>> compose = RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).apprentsoftInfo(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                });
        // Unlike the share report, this request goes through the activity's bindToLife transformer
        // before it is subscribed.
        compose.compose(mActivity.<BaseBean<SoftiNFOBean>>bindToLife()).subscribe(new BaseObserver<SoftiNFOBean>() {
            @Override
            protected void onSuccees(BaseBean<SoftiNFOBean> t) {
                // A null anywhere in the nested info throws and is only printed. softBean is
                // assigned first, so if getInfo() is null, softBean is updated while soft_id_pre,
                // the page and the title stay unchanged.
                try {
                    softBean = t.getServiceData();
                    soft_id_pre = t.getServiceData().getInfo().getId();
                    // A null base URL is passed, and the content is wrapped by Tools.getHtmlData
                    // before it loads as UTF-8 HTML.
                    mWebView.loadDataWithBaseURL(null, Tools.getHtmlData(t.getServiceData().getInfo().getContent()), "text/html; charset=UTF-8", "utf-8", null);
                    tv_title.setText(t.getServiceData().getInfo().getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(BaseBean bean, int type) {
            }
        });
    }

    private void getShareurl() {
        // A share before any successful fetch is silently ignored.
        if(softBean ==null||softBean.getInfo()==null){
            return;
        }
        // The server report is sent before the share sheet opens. Its result is not awaited, and
        // the dialog is dismissed right away.
        addShareApprenticeRecord(softBean.getInfo().getSource(), softBean.getInfo().getSoft_url());
        ShareManager.directShare(mActivity,softBean.getInfo().getTitle(), softBean.getInfo().getSoft_img(), softBean.getInfo().getSoft_url(),null);
        dismiss();
    }


}
