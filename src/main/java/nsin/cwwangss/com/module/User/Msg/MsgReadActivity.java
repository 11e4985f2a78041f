package nsin.cwwangss.com.module.User.Msg;

import android.annotation.SuppressLint;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.MsgReadBean;
import nsin.cwwangss.com.module.base.BaseHtmlActivity;

import rx.functions.Action0;

/**
 * 消息查看
 **/
@SuppressLint("ValidFragment")
public class MsgReadActivity extends BaseHtmlActivity implements AdvancedWebView.Listener {
    /***详情id**/
    private   String msg_id = "";
    private TextView     tv_time_date;
    private TextView     tv_msgtitle;

    @Override

    protected int attachLayoutRes() {
        return R.layout.activity_msgread;
    }


    @Override
    protected void initViews() {
        if (getIntent().hasExtra("msg_id")){
            msg_id = getIntent().getStringExtra("msg_id");
        }
        setTitleWithBack("消息详情");
        tv_msgtitle = (TextView) findViewById(R.id.tv_msgtitle);
        tv_time_date = (TextView) findViewById(R.id.tv_time_date);

    }

    @Override
    protected void initWebViewDatas() {
        initdata();
    }

    private void initdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id",msg_id);

        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .AppmsgRead(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .compose(bindToLife())
                .subscribe(new BaseObserver<MsgReadBean>() {
                    @Override
                    protected void onSuccees(BaseBean<MsgReadBean> response) {
                        try {
                            // With a base URL the content is taken as it is, not as a data URL in
                            // which '#' and '%' would cut or garble it.
                            mWebView.loadDataWithBaseURL(null, response.getServiceData().getContent(),
                                    "text/html", "utf-8", null);
                            tv_time_date.setText(getIntent().getStringExtra("time"));
                            tv_msgtitle.setText(response.getServiceData().getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        hideLoading();
                    }
                });
    }

}
