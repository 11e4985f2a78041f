/*
 * Shows a paged list of articles for one category and opens a detail screen when an item is
 * tapped. initViews reads the category and a display type from the arguments, then sets up the
 * adapter, its load-more callback, click routing and a shimmer preview as the empty view. loadData
 * resets the page counter to 1 and calls initdata, and each load-more request raises the counter
 * and calls initdata again. The adapter shows dataList itself, so results are cleared from or
 * added to that list and then the adapter is notified.
 */
package nsin.cwwangss.com.module.News.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.NewsListAdapter;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.NewsListBean;
import nsin.cwwangss.com.module.News.detail.VideoDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.base.BaseFragment;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.widget.preview.NewsShimmerPreView;

import rx.functions.Action0;

public class FragVideolistment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private NewsListAdapter mAdapter;
    private List<NewsListBean.News> dataList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1. Page 1 replaces the list and higher pages
     * are appended to it.
     */
    private int currIndex = 1;
    private int pageNum = 10;
    private String type_id = "";
    private NewsShimmerPreView mshimmerView = null;
    /**
     * Read from the "type" argument; whether it equals 2 is passed to the adapter's constructor.
     */
    private int type = 0;

    public static FragVideolistment newInstance(Bundle args) {
        FragVideolistment fragment = new FragVideolistment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_newslist;
    }


    @Override
    protected void initViews() {
        // Needs the arguments set by newInstance: "type_id" becomes the category request parameter
        // and "type" defaults to 0 when absent.
        type_id = getArguments().getString("type_id");
        type = getArguments().getInt("type", 0);
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new NewsListAdapter(dataList, this, type == 2);
        // The adapter is given dataList itself, which initdata relies on: it only changes dataList
        // and then calls notifyDataSetChanged.
        mAdapter.setNewData(dataList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee===============" + currIndex);
                // The page advances before the fetch. If the fetch fails, onFailure steps it back
                // so a retry asks for the same page: page 3 fails, the index returns to 2, and the
                // retry moves it to 3 again.
                currIndex++;
                initdata();
            }
        }, rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());

        // Load-more is triggered when the list scrolls to within two items of its end, before the
        // footer is reached.
        mAdapter.setPreLoadNumber(2);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with a negative type are web pages, opened with their title and URL.
                // TYPE_NEWS_3 items open the video screen and all others open the article screen;
                // both detail screens get the item id and type "1".
                if (dataList.get(position).getItemType() < 0) {
                    Intent mintent = new Intent(_mActivity, CommonHtmlActivity.class);
                    mintent.putExtra("title", dataList.get(position).getTitle());
                    mintent.putExtra("htmlurl", dataList.get(position).getUrl());
                    startActivity(mintent);
                } else {
                    if (dataList.get(position).getItemType() == NewsListAdapter.TYPE_NEWS_3) {
                        Intent miten = new Intent(_mActivity, VideoDetailActivity.class);
                        miten.putExtra("aid", dataList.get(position).getId());
                        // The first picture is passed as the thumbnail only when the picture list
                        // exists and is not empty.
                        if (dataList.get(position).getPic() != null && dataList.get(position).getPic().size() > 0) {
                            miten.putExtra("img_thumbe", dataList.get(position).getPic().get(0));
                        }
                        miten.putExtra("type", "1");
                        startActivity(miten);
                    } else {
                        Intent miten = new Intent(_mActivity, NewsDetailActivity.class);
                        miten.putExtra("aid", dataList.get(position).getId());
                        miten.putExtra("type", "1");
                        startActivity(miten);
                    }
                }
            }
        });
        rv_list.setAdapter(mAdapter);
        mshimmerView = new NewsShimmerPreView(_mActivity);
        mshimmerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The shimmer preview fills the list while it has no items; an empty first page replaces
        // it with the empty layout.
        mAdapter.setEmptyView(mshimmerView);
        mshimmerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent miten = new Intent(_mActivity, VideoDetailActivity.class);
                startActivity(miten);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored, so every update reloads from page 1.
        loadData(false);
    }

    @Override
    protected void loadData(boolean isEmptyRetry) {
        currIndex = 1;
        Logger.w("=======loadDataloadDataloadData================" + isEmptyRetry);
        initdata();
    }

    /**
     * Sends category and page, in that order, to appArticleList, sets its threads with
     * NewsUtils.netSetThread and binds the subscription with bindToLife.
     */
    private void initdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("category", type_id);
        paramsMap.put("page", "" + currIndex);
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appArticleList(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // While page 1 loads, load-more is switched off so the footer cannot ask
                        // for page 2 against a list that is about to be cleared.
                        if (currIndex == 1) {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }
                })
                .compose(bindToLife())
                .subscribe(new BaseObserver<NewsListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<NewsListBean> t) {
                        // Any exception while reading the response, such as missing service data,
                        // is printed, and loading is still hidden after the try block.
                        try {
                            hideLoading();
                            if (1 == currIndex) {
                                dataList.clear();
                            }
                            dataList.addAll(t.getServiceData().getList());
                            mAdapter.notifyDataSetChanged();
                            // Example: a page 1 with 10 items re-enables load-more and completes
                            // the load; a later page with 0 items ends paging; an empty page 1
                            // swaps in the empty layout.
                            if (dataList.size() > 0) {
                                if (1 == currIndex) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                                if (t.getServiceData().getList().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            } else {
                                mAdapter.setEmptyView(R.layout.lay_empty_load_more);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // On failure, loading is hidden and the list stays as it is. A failed later
                        // page is asked for again by a tap on the load-more footer.
                        hideLoading();
                        // Only later pages step back; a failed page 1 keeps its index of 1.
                        if (currIndex > 1) {
                            currIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


}
