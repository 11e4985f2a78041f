/*
 * Shows one wallet ledger as a paged list and passes each server response on to WalletActivity
 * over RxBus. The "type" argument chooses the ledger. initdata fetches the page held in currIndex,
 * and its success handler replaces or extends dataList, drives the adapter's load-more footer,
 * then posts the response. Page 1 is requested from loadData, updateViews and onSupportVisible,
 * while later pages come from the load-more callback, which bumps currIndex first. isinitGetData
 * stops onSupportVisible from repeating a fetch that updateViews has just started.
 */
package nsin.cwwangss.com.module.User.Wallet;

import android.os.Bundle;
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

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.WalletListAdapter;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.WalletInitBean;
import nsin.cwwangss.com.module.base.BaseFragment;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import rx.functions.Action0;

public class FragWalletlistment extends BaseFragment {
    /**
     * initViews reads "type" from these args, so callers must put it there; WalletActivity passes
     * "1" or "2".
     */
    public static FragWalletlistment newInstance(Bundle args) {
        FragWalletlistment fragment = new FragWalletlistment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private WalletListAdapter mAdapter;

    /**
     * The success handler clears and extends this list in place and then calls
     * notifyDataSetChanged, so the adapter is given this same list.
     */
    private List<WalletInitBean.WalList> dataList = new ArrayList<>();
    /**
     * 1-based page number. The response for page 1 replaces the list; any other page is appended.
     */
    private int currIndex=1;
    private int pageNum=10;
    /**
     * The default is replaced in initViews by the "type" argument. That value is sent as a request
     * parameter, handed to the adapter and stamped on each response before it is posted.
     */
    private String type="1";
    /**
     * Set by updateViews once it has started a page-1 fetch; the next onSupportVisible clears it
     * instead of fetching again.
     */
    private boolean isinitGetData=false;



    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_recycle;
    }

    @Override
    protected void initViews() {
        type=getArguments().getString("type");
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new WalletListAdapter(dataList);
        mAdapter.setContext(_mActivity);
        mAdapter.setType(type);
        mAdapter.setNewData(dataList);
        // Load-more advances to the next page before fetching; onFailure steps back when that page
        // fails, so a retry asks for the same page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee==============="+currIndex);
                currIndex++;
                initdata();
            }
        },rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv_list.setAdapter(mAdapter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Example: after updateViews the flag is true, so the first visible event only resets it,
        // and the visible event after that fetches page 1 again.
        if (!isinitGetData){
            currIndex=1;
            initdata();
        }else {
            isinitGetData=false;
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    protected  void updateViews(boolean isRefresh) {
        isinitGetData=true;
        currIndex=1;
        initdata();
    }
    @Override
    protected void loadData(boolean isEmptyRetry) {
         currIndex=1;
         // Load-more stays off while page 1 loads, so the footer cannot request page 2 before page
         // 1 is in; the page-1 success handler turns it back on.
         mAdapter.setEnableLoadMore(false);
        Logger.w("=======loadDataloadDataloadData================"+isEmptyRetry);
         initdata();
    }


    /**
     * Sends type, the stored uid and the page number. The success handler uses the page that this
     * request asked for, even if currIndex went back to 1 meanwhile.
     */
    private void initdata(){
        final int page = currIndex;
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type",type);
        paramsMap.put("uid", SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"));
        paramsMap.put("page",""+currIndex);
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .WalletInit(paramsMap)
                    .compose(NewsUtils.netSetThread())
                    .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    showLoading();
                                }
                        })
                 .compose(this.<BaseBean<WalletInitBean>>bindToLife())
                 .subscribe(new BaseObserver<WalletInitBean>() {
                     @Override
                     protected void onSuccees(BaseBean<WalletInitBean> t) {
                         try {
                             if (1==page){
                                 dataList.clear();
                             }
                             dataList.addAll(t.getServiceData().getList());
                             mAdapter.notifyDataSetChanged();
                             if (1==page)
                                 mAdapter.setEnableLoadMore(true);
                             // Example: page 3 returns no items while 20 are already shown, so
                             // loadMoreEnd shows the end footer. If page 1 returns none, dataList
                             // stays empty and the empty layout is shown instead.
                             if (dataList.size()>0){
                                 if (t.getServiceData().getList().size()>0)
                                    mAdapter.loadMoreComplete();
                                 else
                                     mAdapter.loadMoreEnd();
                             }else{
                                 Logger.w("======loadMoreEmpty================");
                                 mAdapter.setEmptyView(R.layout.lay_empty_load_more, (ViewGroup) rv_list.getParent());
                             }
                             // Stamps the ledger type on the response so that WalletActivity can
                             // tell which tab sent it.
                             t.getServiceData().setType(type);
                             RxBus.getInstance().post(t.getServiceData());
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                         hideLoading();
                     }
                     @Override
                     protected void onFailure(BaseBean basebean, int errorType) {
                         showNetError();
                         // A failed later page is asked for again: the counter goes back and the
                         // footer offers a retry.
                         if (currIndex > 1) {
                             currIndex--;
                             mAdapter.loadMoreFail();
                         }
                         // This runs for a failed page of any number, so a failed first load
                         // leaves currIndex at 1 with load-more enabled.
                         mAdapter.setEnableLoadMore(true);

                     }
        });
    }
}
