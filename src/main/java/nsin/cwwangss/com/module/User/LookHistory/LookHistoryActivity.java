/*
 * Reading-history screen: a RecyclerView of articles the user has read, loaded page by page from
 * the appReadRecord endpoint with the page number as the only parameter. loadDatas resets to page
 * 1 and load-more advances currIndex, and both then call initdata. Its success handler replaces
 * the list for page 1 or appends a later page, then updates the load-more footer. Tapping a row
 * opens VideoDetailActivity when its show_type is 3, otherwise NewsDetailActivity.
 */
package nsin.cwwangss.com.module.User.LookHistory;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.LookHistoryAdapter;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.LookHistoryListBean;
import nsin.cwwangss.com.module.News.detail.VideoDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.base.BaseActivity;

import rx.functions.Action0;

public class LookHistoryActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private LookHistoryAdapter mAdapter;
    /**
     * Shared with the adapter and only changed in place, so notifyDataSetChanged is enough to show
     * new items.
     */
    ArrayList<LookHistoryListBean.LookHistory> dataList = new ArrayList<>();



    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_coomon_list;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("阅读记录");

        initRecycleView();

        // Runs after initRecycleView because the response handler uses mAdapter.
        loadDatas(false);
    }

    @Override
    protected void loadDatas(boolean isEmpty) {
        // Page 1 makes the success handler clear the list, so a reload replaces rather than
        // appends.
        currIndex=1;
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }




    private void initRecycleView() {
        rv_list.setLayoutManager(new LinearLayoutManager(mcontext));
        mAdapter = new LookHistoryAdapter(dataList, mcontext);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // show_type 3 opens the video screen and passes the first picture as "img_thumbe"
                // only when the list has one; every other value opens the article screen. Both
                // pass the id as "aid" and "type" "1".
                if (dataList.get(position).getShow_type() == 3) {
                    Intent intent = new Intent(mcontext, VideoDetailActivity.class);
                    intent.putExtra("aid", dataList.get(position).getId());
                    if (null != dataList.get(position).getPic() && dataList.get(position).getPic().size() > 0) {
                        intent.putExtra("img_thumbe", dataList.get(position).getPic().get(0));
                    }
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, NewsDetailActivity.class);
                    intent.putExtra("aid", dataList.get(position).getId());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee===============" + currIndex);
                // The page is advanced before the request, so the second load-more asks for page
                // 3; a failure moves it back.
                currIndex++;
                initdata();
            }
        }, rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        rv_list.setAdapter(mAdapter);
    }

    /**
     * One-based page number shared by loadDatas, the load-more listener and the response handlers.
     */
    private int currIndex = 1;
    private int pageNum = 10;
    private void initdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // Sent as text, for example "page" = "2" for the first load-more.
        paramsMap.put("page", currIndex + "");
        RetrofitService.getsBaseRetrofit().
                create(IUserPersonApi.class).
                appReadRecord(paramsMap).
                compose(NewsUtils.netSetThread()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).compose(this.<BaseBean<LookHistoryListBean>>bindToLife()).
                subscribe(new BaseObserver<LookHistoryListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<LookHistoryListBean> t) {
                        try {
                            // Only page 1 clears, so later pages are appended after the items
                            // already shown.
                            if (1 == currIndex) {
                                dataList.clear();
                            }
                            dataList.addAll(t.getServiceData().getList());
                            mAdapter.notifyDataSetChanged();

                            // With no items at all, as after an empty first page, the load-more
                            // state is left unchanged.
                            if (dataList.size() > 0) {
                                if (1 == currIndex) {
                                    // Load-more is re-enabled on a fresh first page in case an
                                    // earlier failure or end state disabled it.
                                    mAdapter.setEnableLoadMore(true);
                                }

                                // A page with items lets the next load-more fire; an empty page is
                                // taken as the end of the history and stops further requests.
                                if (t.getServiceData().getList().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a null service data or list, is only
                            // printed, and hideLoading below still runs.
                            e.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        showNetError();
                        // A failed later page is asked for again: the counter goes back and the
                        // footer offers a retry. Load-more is re-enabled after any failure.
                        if (currIndex > 1) {
                            currIndex--;
                            mAdapter.loadMoreFail();
                        }
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }
}
