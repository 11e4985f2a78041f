/*
 * Lets the user share a link to WEIXIN friends or WEIXIN_CIRCLE through the share manager.
 * initViews takes the link and title from the Intent, shows them with a fixed icon loaded from the
 * API base URL, and each share button first posts a share record with source "2". Any pause closes
 * the screen 300 ms later, so leaving for the share target ends this activity.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.widget.share.ShareManager;

import rx.functions.Action0;

@SuppressLint("ValidFragment")
public class ShoutuWeixinActivity extends BaseActivity {

    @BindView(R.id.iv_shareimg)
    public ImageView iv_shareimg;
    @BindView(R.id.tv_sharetitle)
    public TextView tv_sharetitle;
    @BindView(R.id.tv_sharestitle)
    public TextView tv_sharestitle;

    private String shareurl = "";
    private String sharetitle = "";
    /**
     * Fixed icon under the API base URL; it is both shown on screen and passed as the share
     * thumbnail.
     */
    private String imgUrl = RetrofitService.baseUrl() + "img/apprentice/icon_douya.png";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_weixinshare;
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @Override
    protected void initViews() {
        shareurl = getIntent().getStringExtra("url");
        sharetitle = getIntent().getStringExtra("title");
        Glide.with(mcontext)
                .load(imgUrl)
                .centerCrop()
                .into(iv_shareimg);
        tv_sharetitle.setText(sharetitle);
        // The second text view shows the raw link, not a subtitle.
        tv_sharestitle.setText(shareurl);
    }

    @OnClick({R.id.tv_common_back})
    public void ontv_common_backClick(View view) {
        finish();
    }

    @OnClick({R.id.lt1})
    public void onlt1Click(View view) {
        //微信好友分享
        addShareApprenticeRecord();
        // Link, title (also used as the description) and icon go to WEIXIN; the record call before
        // it is not awaited.
        ShareManager.platShare(this, shareurl, sharetitle, sharetitle, imgUrl, SHARE_MEDIA.WEIXIN);

    }


    @OnClick({R.id.lt2})
    public void onlt2Click(View view) {
        //微信朋友圈分享
        addShareApprenticeRecord();
        ShareManager.platShare(this, shareurl, sharetitle, sharetitle, imgUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Delayed finish: whatever paused the activity, it closes 300 ms later, including when the
        // share target opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed record never reaches the user.
     */
    private void addShareApprenticeRecord() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("source", "2");
        paramsMap.put("share_os", "2");
        paramsMap.put("url", shareurl);
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .addShareApprenticeRecord(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {

                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {

                    }
                });
    }

}
