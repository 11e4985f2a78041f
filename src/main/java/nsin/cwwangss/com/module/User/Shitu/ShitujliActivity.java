/*
 * Shows a single, unpaged list from listApprenticeTribute, with a header web view that renders
 * explanatory HTML from the same response. initViews inflates the header, builds the adapter over
 * dataList and starts the request. The success callback stores the response in mbean, fills the
 * web view and replaces the list. mbean is also what the lt_shoutu click handler reads to build a
 * share, so that click does nothing until a response has arrived. onDestroy shuts down the web
 * view before the activity's own teardown.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.ShitujliListAdapter;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.ShituListTributeBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.Tools;
import nsin.cwwangss.com.widget.share.ShareManager;

import rx.functions.Action0;

public class ShitujliActivity extends BaseActivity {

    private ShitujliListAdapter mAdapter;

    private List<ShituListTributeBean.Tribute> dataList = new ArrayList<>();
    private int currIndex = 1;
    private int pageNum = 10;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Not bound by ButterKnife; it is assigned from the inflated header in initViews, which must
     * run before the success callback uses it.
     */
    AdvancedWebView webview;

    public ShitujliActivity() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shitu_jli;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("徒弟进贡");
        // The header is inflated against the RecyclerView's parent for layout params but left
        // unattached, because the adapter adds it as a header below.
        View view = getLayoutInflater().inflate(R.layout.shitu_jli_top, (ViewGroup) rv_list.getParent(), false);
        webview = (AdvancedWebView) view.findViewById(R.id.webview);
        rv_list.setLayoutManager(new LinearLayoutManager(mcontext));
        mAdapter = new ShitujliListAdapter(dataList);
        mAdapter.setContext(mcontext);
        mAdapter.setNewData(dataList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv_list.setAdapter(mAdapter);
        mAdapter.addHeaderView(view);
        // Keeps the header shown alongside the empty view instead of letting the empty view
        // replace it.
        mAdapter.setHeaderAndEmpty(true);


        loadDatas(false);

    }


    /**
     * Holds the latest successful response and stays null until one arrives; the share click
     * depends on it.
     */
    ShituListTributeBean mbean = null;

    @OnClick(R.id.lt_shoutu)
    public void onlt_shoutuClick(View view) {
        if (mbean != null) {
            List<String> mshare_path = new ArrayList<>();
            mshare_path.add("1");
            mshare_path.add("2");
            mshare_path.add("3");
            mshare_path.add("4");
            // The share takes its title and link from the response and an image path under
            // RetrofitService.baseUrl(); the four-entry list is passed to ShareManager unchanged.
            ShareManager.directShare(this, mbean.getApprentice_title(), RetrofitService.baseUrl() + "img/apprentice/icon_douya.png", mbean.getApprentice_url(), mshare_path);
        }
    }

    @Override
    protected void loadDatas(final boolean isEmpty) {

        // No page parameter is sent: the whole list comes back in one response.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).listApprenticeTribute(paramsMap)
                .compose(NewsUtils.<BaseBean<ShituListTributeBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(this.<BaseBean<ShituListTributeBean>>bindToLife())
                .subscribe(new BaseObserver<ShituListTributeBean>() {
                    @Override
                    protected void onSuccees(BaseBean<ShituListTributeBean> t) {

                        try {
                            mbean = t.getServiceData();
                            // The explanation text is wrapped by Tools.getHtmlData and loaded with
                            // no base URL.
                            webview.loadDataWithBaseURL(null, Tools.getHtmlData(t.getServiceData().getInvite_apprentice_explain()), "text/html; charset=UTF-8", "utf-8", null);
                            // Clearing and refilling the same list keeps the reference the adapter
                            // was built on.
                            dataList.clear();
                            dataList.addAll(t.getServiceData().getList());
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // If a later step throws, mbean may already hold the new response
                            // while the list keeps its old rows; hideLoading still runs.
                            e.printStackTrace();
                        }


                        hideLoading();


                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // On failure the list keeps whatever rows it already showed.
                        showNetError();
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The web view is shut down before the activity's own teardown runs.
        webview.onDestroy();
        super.onDestroy();
    }
}
