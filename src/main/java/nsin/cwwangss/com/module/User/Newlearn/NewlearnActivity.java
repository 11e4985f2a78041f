/*
 * Lists articles fetched from listFragmentArticle and opens a tapped article in
 * CommonHtmlActivity, passing its title and HTML content. initViews sets up the RecyclerView and
 * adapter before calling loadDatas, because the success callback uses mAdapter. dataList is shared
 * by the adapter, the response handler and the click handler, so a list position maps straight to
 * an article. loadDatas resets currIndex to 1, and the handler then replaces the list instead of
 * appending to it.
 */
package nsin.cwwangss.com.module.User.Newlearn;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.NewlearnAdapter;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.FragmentAticleListBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;

import rx.functions.Action0;

public class NewlearnActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    ArrayList<FragmentAticleListBean.FragmentAticle> dataList = new ArrayList<>();

    private NewlearnAdapter mAdapter;

    /**
     * currIndex is the page number the response is treated as; value 1 means "first page", which
     * clears the list and turns load-more on.
     */
    private int currIndex = 1;
    private int pageNum = 10;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_coomon_list;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("新手学堂");
        initRecycleView();
        loadDatas(false);
    }

    @Override
    protected void loadDatas(boolean isEmpty) {
        // The reset makes every reload replace the current list rather than add to it.
        currIndex = 1;
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecycleView() {
        rv_list.setLayoutManager(new LinearLayoutManager(mcontext));
        mAdapter = new NewlearnAdapter(dataList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same dataList the adapter displays, so the extras "title"
                // and "htmlcontent" come from the tapped row.
                Intent mintent=new Intent(mcontext, CommonHtmlActivity.class);
                mintent.putExtra("title",dataList.get(position).getTitle());
                mintent.putExtra("htmlcontent",dataList.get(position).getContent());
                BaseStartAct(mintent);
            }
        });

        rv_list.setAdapter(mAdapter);


    }


    private void initdata() {
        // The map is empty, so the request carries no paging or filter parameters.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(ICommonApi.class).listFragmentArticle(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(bindToLife())
                .subscribe(new BaseObserver<FragmentAticleListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<FragmentAticleListBean> t) {
                        try {
                            // The list is cleared only for the first page, so any later page would
                            // be appended after it.
                            if (1 == currIndex) {
                                dataList.clear();
                            }
                            // A null service data or list throws here. The catch below swallows
                            // the exception, and hideLoading still runs because it sits after the
                            // try block.
                            dataList.addAll(t.getServiceData().getList());
                            mAdapter.notifyDataSetChanged();

                            // Load-more state changes only when the list is non-empty. A non-empty
                            // batch marks loading complete; an empty batch calls
                            // loadMoreEnd(false), which keeps the end-of-list footer visible.
                            if (dataList.size() > 0) {
                                if (1 == currIndex) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                                if (t.getServiceData().getList().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // On failure the error view is shown and load-more is enabled again, so
                        // the list can still try to load more.
                        showNetError();
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }
}
