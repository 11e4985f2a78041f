package nsin.cwwangss.com.module.User.Msg;

import android.content.Intent;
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

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.MsgListAdapter;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.MyhomeMsgListBean;
import nsin.cwwangss.com.module.base.BaseFragment;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.RefreshmsgEvent;

import rx.functions.Action0;

/**
 * 消息
 **/
public class FragMsglistment extends BaseFragment{
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private MsgListAdapter mAdapter;
    private List<MyhomeMsgListBean.MyhomeNoticeResult> dataList = new ArrayList<>();
    private int currIndex =1;
    private int pageNum = 10;

    private String type = "1";

    public static FragMsglistment newInstance(Bundle args) {
        FragMsglistment fragment = new FragMsglistment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_refrshlist;
    }

    @Override
    protected void initViews() {
        type = getArguments().getString("type");

        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new MsgListAdapter(dataList);
        mAdapter.setNewData(dataList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee==============="+currIndex);
                currIndex++;
                initdata();
            }
        }, rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity, MsgReadActivity.class);
                intent.putExtra("msg_id",dataList.get(position).getId());
                intent.putExtra("time",dataList.get(position).getGmt_create());
                startActivity(intent);
            }
        });

        rv_list.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadData(boolean isEmptyRetry) {
            currIndex = 1;
            Logger.w("=======loadDataloadDataloadData================"+isEmptyRetry);
            initdata();
    }

    private void initdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type",type);
        paramsMap.put("page",""+currIndex);

        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .AppSystemList(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                        if(currIndex==1){
                            mAdapter.setEnableLoadMore(false);
                        }
                    }
                })
                .compose(bindToLife())
                .subscribe(new BaseObserver<MyhomeMsgListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<MyhomeMsgListBean> response) {
                        try {
                            RefreshmsgEvent mevent = new RefreshmsgEvent();
                            mevent.setPrivate_letter_unread(response.getServiceData().getPrivate_letter_unread());
                            mevent.setSystem_message_unread(response.getServiceData().getSystem_message_unread());
                            RxBus.getInstance().post(mevent);
                            if(1 == currIndex){
                                dataList.clear();
                            }
                            dataList.addAll(response.getServiceData().getList());
                            mAdapter.notifyDataSetChanged();
                            if(dataList.size()>0){
                                if(1 == currIndex){
                                    mAdapter.setEnableLoadMore(true);
                                }
                                if(response.getServiceData().getList().size()>0){
                                    mAdapter.loadMoreComplete();
                                }else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            }else {
                                mAdapter.setEmptyView(R.layout.layout_empty_msg,(ViewGroup) rv_list.getParent());
                            }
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
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }
}
