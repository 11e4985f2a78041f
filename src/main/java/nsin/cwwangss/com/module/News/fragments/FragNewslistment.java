/*
 * Shows a paged news list with pull-to-refresh and load-more, in a mode taken from the "type"
 * argument: 0 category feed, 1 search, 2 collected items. initViews reads the arguments and builds
 * the adapter over the shared dataList. loadData, the load-more listener and refreshNews all go
 * through initdata, which calls the request method for the mode. Each request reads currIndex, and
 * its success handler clears or extends dataList, notifies the adapter and sets the load-more
 * state. Adapter callbacks delete or shield an item and remove it from the list only after the
 * server reports success.
 */
package nsin.cwwangss.com.module.News.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.NewsListAdapter;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.NewsListBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.News.detail.VideoDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.base.BaseFragment;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.SwipeRefreshHelper;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.preview.NewsShimmerPreView;

import rx.functions.Action0;

    /*
    *    新闻列表fragment
    *
    * */
public class FragNewslistment extends BaseFragment implements NewsListAdapter.INewsAdapter {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private NewsListAdapter mAdapter;

    /**
     * Shared with mAdapter: every request and removal edits this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<NewsListBean.News> dataList = new ArrayList<>();
    @BindView(R.id.newsswipeLayout)
    protected SwipeRefreshLayout newsswipeLayout;
    /**
     * 1-based page number sent by the feed and collect requests; on page 1 a response replaces the
     * list. Load-more raises it, a feed refresh raises it too, and a failed later page lowers it
     * back.
     */
    private int currIndex = 1;
    private int pageNum = 10;
    private String type_id = "";
    private int type = 0;//0 新闻类型 ，1搜索  2收藏
    private String search_Str = "";
    private String searchType = "";
    /**
     * Paging cursor returned by the last search response and sent back with the next page;
     * initdata clears both when a search starts again at page 1.
     */
    private String search_CacheId = "";
    private String search_Node = "";
    private String type_collect = "";
    private boolean isNewsVideo = false;//是否是新闻视频
    /**
     * Shimmer placeholder set as the adapter's empty view in initViews; the request handlers later
     * swap in lay_empty_load_more.
     */
    private NewsShimmerPreView mshimmerView = null;
    /**
     * Set by a news refresh. The next successful result is put above the list, gets a type-5
     * marker row, and scrolls to the top. It is cleared after one success or failure.
     */
    private boolean isupdateRefresh=false;

    public static FragNewslistment newInstance(Bundle args) {
        FragNewslistment fragment = new FragNewslistment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_newslist;
    }

    /**
     * Refresh is wired only if the layout was bound; a pull calls refreshNews.
     */
    private void initNewsSwipeRefresh() {
        if (newsswipeLayout != null) {
            newsswipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
            SwipeRefreshHelper.init(newsswipeLayout, new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshNews();
                }
            });
        }
    }


    /**
     * In feed mode a pull fetches the next page rather than page 1 and flags it to go on top:
     * after two load-mores currIndex is 3, so the refresh asks for page 4. Search and collect
     * modes restart from page 1, which replaces the list.
     */
    private void refreshNews() {
        if(type==0){
            Logger.w("=============="+type);
            currIndex++;
            isupdateRefresh=true;
        }else {
            currIndex=1;
        }
        loadData(false);

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        SwipeRefreshHelper.enableRefresh(newsswipeLayout, true);
        SwipeRefreshHelper.controlRefresh(newsswipeLayout, false);
    }

    @Override
    protected void initViews() {
        initNewsSwipeRefresh();
        // getArguments() must be set, as newInstance does; getString returns null for a missing
        // key, so type_id, search_str and the other strings can be null here.
        type_id = getArguments().getString("type_id");
        type = getArguments().getInt("type", 0);
        search_Str = getArguments().getString("search_str");
        searchType = getArguments().getString("search_type");
        type_collect = getArguments().getString("type_collect");
        isNewsVideo = getArguments().getBoolean("isNewsVideo", false);

        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter is given dataList itself, so the handlers below can edit the list and just
        // notify; the third argument tells it whether this is the collect mode.
        mAdapter = new NewsListAdapter(dataList, this, type == 2);
        mAdapter.setNewData(dataList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee===============" + currIndex);
                // The page is advanced before it is requested, and initdata is called directly;
                // the feed and collect failure handlers undo this step.
                currIndex++;
                initdata();
            }
        }, rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setListener(this);
        // Asks for the next page while the list is still two items from its end.
        mAdapter.setPreLoadNumber(2);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with a negative item type open their url in the HTML page, with the row
                // title.
                if (dataList.get(position).getItemType() < 0) {
                    Intent mintent = new Intent(_mActivity, CommonHtmlActivity.class);
                    mintent.putExtra("title", dataList.get(position).getTitle());
                    mintent.putExtra("htmlurl", dataList.get(position).getUrl());
                    startActivity(mintent);
                } else if (dataList.get(position).getItemType() == NewsListAdapter.TYPE_NEWS_REFRESH_5) {
                    SwipeRefreshHelper.controlRefresh(newsswipeLayout, true);
                    refreshNews();
                } else if (dataList.get(position).getItemType() == NewsListAdapter.TYPE_NEWS_3 || dataList.get(position).getItemType() == NewsListAdapter.TYPE_NEWS_VIDEO) {
                    Intent miten = new Intent(_mActivity, VideoDetailActivity.class);
                    miten.putExtra("aid", dataList.get(position).getId());
                    // The first picture, if any, is passed as the thumbnail; an item without
                    // pictures opens with none.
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
        });
        rv_list.setAdapter(mAdapter);
        mshimmerView = new NewsShimmerPreView(_mActivity);
        mshimmerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // While dataList is empty the adapter shows this shimmer placeholder instead of rows.
        mAdapter.setEmptyView(mshimmerView);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void searchNews(String searchStr) {
        search_Str = searchStr;
        // Old results are cleared at once so they do not show while the new query loads; the
        // page-1 index then makes initdata reset the search cursor.
        dataList.clear();
        mAdapter.notifyDataSetChanged();
        currIndex=1;
        loadData(false);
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
    public void onDestroyView() {
        Glide.get(_mActivity).clearMemory(); //清理内存缓存
        super.onDestroyView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Search (type 1) is not loaded here; it waits for searchNews to supply a query.
        if (type == 0 || type==2) {
            currIndex = 1;
            loadData(false);
        }

    }

    @Override
    protected void loadData(boolean isEmptyRetry) {
        Logger.w("=======loadDataloadDataloadData================" + isEmptyRetry);
       // isEmptyRetry is ignored; the page currIndex points at is always loaded.
       initdata();
    }

    private void initdata() {
        // Any type other than 0, 1 or 2 sends no request.
        if (type == 0) {
            initNewsdata();
        } else if (type == 1) {
            // A first page drops the old cursor so the new query does not continue an earlier
            // search.
            if (currIndex == 1) {
                search_CacheId = "";
                search_Node = "";
            }
            initSearchdata();
        } else if (type == 2) {
            initCollectdata();
        }

    }

    /**
     * 普通新闻
     */
    private void initNewsdata() {
        // LinkedHashMap keeps the parameters in insertion order: category, when set, then page.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (StringUtils.isNotEmpty(type_id)) {
            paramsMap.put("category", type_id);
        }
        paramsMap.put("page", "" + currIndex);
        RetrofitService.getsBaseRetrofit()
                .create(INewsApi.class)
                .appArticleList(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Checked when the request is subscribed, so it sees the page this request
                        // is for.
                        if (currIndex == 1) {
                            mAdapter.setEnableLoadMore(false);
                            //第一次进来显示的第一页数据，网络请求下来后设置成true，这样第二次拉取数据才显示加载更多
                        }
                    }
                }).compose(this.<NewsListBean>bindToLife())
                .subscribe(new BaseObserver<NewsListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<NewsListBean> t) {
                        try {
                            hideLoading();
                            // A page-1 response replaces the list; later pages add to it.
                            if ((1 == currIndex)) {
                                dataList.clear();
                            }
                            if(isupdateRefresh){
                                // The new marker row goes after the fetched items, so once they
                                // are inserted it separates them from the older rows; the earlier
                                // marker is removed first so only one stays. Example: list [a, b,
                                // c] plus fetched [x, y] becomes [x, y, marker, a, b, c].
                                NewsListBean.News mnews=new NewsListBean.News();
                                mnews.setShow_type(NewsListAdapter.TYPE_NEWS_REFRESH_5);
                                t.getServiceData().getList().add(mnews);
                                for(int i=0;i<dataList.size();i++){
                                    if(dataList.get(i).getShow_type()==NewsListAdapter.TYPE_NEWS_REFRESH_5){
                                        dataList.remove(i);
                                        break;
                                    }
                                }
                                // In a video channel, type-3 news and type-3 ad rows become video
                                // rows, so they are shown and opened as videos.
                                if (isNewsVideo) {
                                    for (int i = 0; i < t.getServiceData().getList().size(); i++) {
                                        if (t.getServiceData().getList().get(i).getShow_type() == NewsListAdapter.TYPE_NEWS_3 || t.getServiceData().getList().get(i).getShow_type() == NewsListAdapter.TYPE_NEWS_AD_3) {
                                            t.getServiceData().getList().get(i).setShow_type(NewsListAdapter.TYPE_NEWS_VIDEO);
                                        }
                                    }
                                }
                                // Refreshed items go to the top of the list instead of the bottom.
                                dataList.addAll(0, t.getServiceData().getList());
                                //设置布局直接显示刷新的数据
                            }else {
                                if (isNewsVideo) {
                                    for (int i = 0; i < t.getServiceData().getList().size(); i++) {
                                        if (t.getServiceData().getList().get(i).getShow_type() == NewsListAdapter.TYPE_NEWS_3 || t.getServiceData().getList().get(i).getShow_type() == NewsListAdapter.TYPE_NEWS_AD_3) {
                                            t.getServiceData().getList().get(i).setShow_type(NewsListAdapter.TYPE_NEWS_VIDEO);
                                        }
                                    }
                                }
                                dataList.addAll(t.getServiceData().getList());
                            }

                            mAdapter.notifyDataSetChanged();
                            if(isupdateRefresh){
                                isupdateRefresh=false;
                                // Scrolls so the refreshed items at the top are in view; the flag
                                // is cleared so the next load-more appends normally.
                                rv_list.scrollToPosition(0);
                            }
                            if (dataList.size() > 0) {
                                if ((1 == currIndex)) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                                // An empty page ends load-more; any non-empty page allows another
                                // request.
                                if ((t.getServiceData().getList().size() > 0)) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            } else {
                                // Replaces the shimmer with the empty layout when nothing has been
                                // loaded.
                                mAdapter.setEmptyView(R.layout.lay_empty_load_more);
                            }
                        } catch (Exception ex) {
                            // Any exception here, such as from a response without service data, is
                            // printed and swallowed; the hideLoading below still stops the
                            // spinner.
                            ex.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        hideLoading();
                        // The failed page is asked for again by the next pull, or by a tap on the
                        // load-more footer.
                        if (currIndex > 1) {
                            // A failed first page leaves currIndex and the load-more footer alone.
                            currIndex--;
                            if (!isupdateRefresh) {
                                mAdapter.loadMoreFail();
                            }
                        }
                        // Cleared on every failure, so a load-more after a failed refresh appends
                        // at the bottom as usual.
                        isupdateRefresh = false;
                    }
                });

    }

    /**
     * 搜索
     */
    private void initSearchdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // queryStr and parent_id are always sent, even when null; cacheId and node are added only
        // once an earlier page has supplied them.
        paramsMap.put("queryStr", search_Str);
        paramsMap.put("parent_id", searchType);
        if (StringUtils.isNotEmpty(search_CacheId)) {
            paramsMap.put("cacheId", search_CacheId);
        }
        if (StringUtils.isNotEmpty(search_Node)) {
            paramsMap.put("node", search_Node);
        }
        RetrofitService.getsBaseRetrofit()
                .create(INewsApi.class)
                .appSearch(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (currIndex == 1) {
                            mAdapter.setEnableLoadMore(false);
                            //第一次进来显示的第一页数据，网络请求下来后设置成true，这样第二次拉取数据才显示加载更多
                        }
                    }
                }).compose(this.<NewsListBean>bindToLife())
                .subscribe(new BaseObserver<NewsListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<NewsListBean> t) {
                        try {
                            hideLoading();
                            if ((1 == currIndex)) {
                                dataList.clear();
                            }
                            // Search results are appended as they come, with no row-type changes
                            // and no marker row.
                            dataList.addAll(t.getServiceData().getList());
                            mAdapter.notifyDataSetChanged();
                            // The cursor for the next page is taken from this response.
                            search_CacheId = t.getServiceData().getCacheId();
                            search_Node = t.getServiceData().getNode();
                            if (dataList.size() > 0) {
                                if ((1 == currIndex)) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                                // A page shorter than the server's limit counts as the last: with
                                // limit 10, a reply of 7 items ends load-more, while 10 items
                                // allows another.
                                if ((t.getServiceData().getList().size() >= t.getServiceData().getLimit())) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            } else {
                                mAdapter.setEmptyView(R.layout.lay_empty_load_more);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        hideLoading();
                        // A tap on the load-more footer asks again from the same cursor.
                        mAdapter.loadMoreFail();
                    }
                });

    }

    /**
     * 获取收藏
     */
    private void initCollectdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // parent_id carries the type_collect argument; page is the current 1-based index.
        paramsMap.put("parent_id", type_collect);
        paramsMap.put("page", "" + currIndex);

        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .appMyCollect(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (currIndex == 1) {
                            mAdapter.setEnableLoadMore(false);
                            //第一次进来显示的第一页数据，网络请求下来后设置成true，这样第二次拉取数据才显示加载更多
                        }
                    }
                }).compose(this.<NewsListBean>bindToLife())
                .subscribe(new BaseObserver<NewsListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<NewsListBean> t) {
                        try {
                            hideLoading();
                            // Set on every success so that, if the list is still empty after this
                            // page, the empty layout shows rather than the shimmer.
                            mAdapter.setEmptyView(R.layout.lay_empty_load_more);

                            if ((1 == currIndex)) {
                                dataList.clear();
                            }
                            dataList.addAll(t.getServiceData().getList());
                            mAdapter.notifyDataSetChanged();

                            // An empty list needs no step here, since the empty view was set
                            // above.
                            if (dataList.size() > 0) {
                                if ((1 == currIndex)) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                                if ((t.getServiceData().getList().size() > 0)) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        hideLoading();
                        // A tap on the load-more footer asks for the failed page again.
                        if (currIndex > 1) {
                            currIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });

    }

    @Override
    public void delColect(final int pos) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The item is taken when the request starts, and that item is removed on success, wherever
        // it has moved meanwhile.
        final NewsListBean.News news = dataList.get(pos);
        paramsMap.put("id", news.getId());
        Logger.w("--delColectdelColectdelColect----------" + dataList.size());
        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .appDeleteCollect(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).compose(this.<OnlyStateBean>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                        try {
                            hideLoading();
                            ToastUtils.showToast("删除成功！");
                            // List.remove(Object) drops the first element equal to the captured
                            // item.
                            dataList.remove(news);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // On failure the row stays in the list and no message is shown.
                        hideLoading();
                    }
                });


    }

    @Override
    public void appShieldArticle(final int pos, String shieldStr) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        final NewsListBean.News news = dataList.get(pos);
        paramsMap.put("id", news.getId());
        paramsMap.put("reason", shieldStr);
        RetrofitService.getsBaseRetrofit()
                .create(INewsApi.class)
                .appShieldArticle(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).compose(this.<OnlyStateBean>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                        try {
                            ToastUtils.showToast("已为您减少此类推荐");
                            dataList.remove(news);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                    }
                });

    }


}
