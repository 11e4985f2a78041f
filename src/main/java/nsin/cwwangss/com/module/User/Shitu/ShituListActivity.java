/*
 * Shows a paged list from IUserPersonApi.apprenticeList in a RecyclerView with a load-more footer.
 * initViews wires the adapter around the shared dataList and requests the first page. The
 * load-more listener then advances currIndex and calls loadDatas, which sends currIndex as the
 * "page" parameter. currIndex is the state the callbacks share: page 1 replaces the list, later
 * pages append to it, and a failed later page rolls the index back. Results arrive through
 * BaseObserver's onSuccees and onFailure callbacks.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.ShituListAdapter;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.ShituListBean;
import nsin.cwwangss.com.module.base.BaseActivity;

import rx.functions.Action0;

public class ShituListActivity extends BaseActivity {


    /**
     * The adapter is built on this same list instance, so it is changed in place and then followed
     * by notifyDataSetChanged rather than handed over again.
     */
    private List<ShituListBean.Tudi> dataList = new ArrayList<>();
    private ShituListAdapter mAdapter;

    /**
     * One-based number of the page most recently requested; it is raised before each load-more
     * request and lowered again if that request fails.
     */
    private int currIndex = 1;
    private int pageNum = 10;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    public ShituListActivity() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tudi_list;
    }

    @Override
    protected void initViews() {

        setTitleWithBack("累计收徒");

        rv_list.setLayoutManager(new LinearLayoutManager(mcontext));
        mAdapter = new ShituListAdapter(dataList);
        mAdapter.setContext(mcontext);
        mAdapter.setNewData(dataList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee===============" + currIndex);
                // The index is raised before loading so the request asks for the next page; for
                // example, after page 1 has loaded, the footer requests page 2.
                currIndex++;
                loadDatas(false);
            }
        }, rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv_list.setAdapter(mAdapter);

        // The first request goes out with currIndex still at 1, so the success path clears the
        // list and turns load-more on.
        loadDatas(false);

    }

    @Override
    protected void loadDatas(final boolean isEmpty) {

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The page number is sent as a decimal string, for example "3" for the third page.
        paramsMap.put("page", currIndex+"");
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).apprenticeList(paramsMap)
                .compose(NewsUtils.<BaseBean<ShituListBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // While page 1 is loading, load-more is switched off so the footer cannot
                        // start a second request as the list is being replaced; it is switched
                        // back on by a non-empty result or by a failure.
                        if (currIndex == 1)
                            mAdapter.setEnableLoadMore(false);
                    }
                })
                .compose(this.<BaseBean<ShituListBean>>bindToLife())
                .subscribe(new BaseObserver<ShituListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<ShituListBean> t) {

                        try {
                            // Page 1 replaces the old rows instead of appending to them, so
                            // loading it again does not duplicate entries.
                            if (1 == currIndex) {
                                dataList.clear();
                            }
                            dataList.addAll(t.getServiceData().getList());
                            if (dataList.size() > 0) {
                                // Only the first page has to turn load-more back on, because only
                                // a first-page request turned it off.
                                if (1 == currIndex) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                                // Load-more stays open while a page comes back full (limit
                                // entries); a shorter page ends paging.
                                if (t.getServiceData().getList().size() >= t.getServiceData().getLimit()) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            }else {
                                // This runs only when the merged list is empty, for example when
                                // page 1 returns no items; the empty layout is attached to the
                                // RecyclerView's parent.
                                mAdapter.setEmptyView(R.layout.lay_empty_load_more, (ViewGroup) rv_list.getParent());
                            }

                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Any exception here, including a missing service payload, is printed
                            // and swallowed; hideLoading below still runs.
                            e.printStackTrace();
                        }


                        hideLoading();


                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        showNetError();
                        // Turned back on even when page 1 fails, so the list does not stay stuck
                        // with load-more off.
                        mAdapter.setEnableLoadMore(true);
                        // A failed later page is asked for again when the footer is tapped.
                        if (currIndex > 1) {
                            // For example, if page 3 fails the index drops back to 2, and the next
                            // footer tap raises it to 3 again.
                            currIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
