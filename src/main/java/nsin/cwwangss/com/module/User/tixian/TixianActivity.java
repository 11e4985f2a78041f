/*
 * Shows the user's balance, a grid of amounts offered by the server and a paged list of records,
 * and submits a cash request for the chosen amount. Every onResume reloads page 1 through
 * initdata. Its response fills mcashBean, rebuilds the amount grid through initDataView, and
 * replaces or extends the record list through initDataListView. The header holding the grid and
 * the button is added to the list adapter, so adapter position 0 is that header. currIndex is
 * shared by the load-more listener, initdata and its callbacks, and decides whether a response
 * replaces the list or extends it.
 */
package nsin.cwwangss.com.module.User.tixian;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.TixianListAdapter;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseNoToastObserver;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.CashInitBean;
import nsin.cwwangss.com.api.bean.GvCashBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.User.Setting.BindAlipayActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.base.MyGridView;
import nsin.cwwangss.com.utils.ConvertUtil;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.utils.Tools;
import nsin.cwwangss.com.widget.CustomBaseDialog;
import nsin.cwwangss.com.widget.TixianInfoDialog;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class TixianActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Backing list for mAdapter, which holds this same reference, so it is changed in place and
     * the adapter notified rather than the field being reassigned.
     */
    private List<CashInitBean.CashList> dataList = new ArrayList<>();
    private TixianListAdapter mAdapter;
    /**
     * One-based page number sent as "page"; set to 1 before every full reload and stepped back
     * when a later page fails.
     */
    private int currIndex = 1;
    private int pageNum = 10;
    /**
     * Latest page response; null until the first successful load, which the info button and the
     * grid listener depend on.
     */
    private CashInitBean mcashBean;
    private MyGridView gv_type;
    private GridAdapter gvadapter;
    @BindView(R.id.tv_righttitle)
    TextView tv_righttitle;
    /**
     * Header views, found in initHeadView from the inflated header layout.
     */
    TextView mymoney, info1, info2;
    Button bn_tixian;
    /**
     * Kept so a click does not open a second dialog while one shows, and so the first-run dialog
     * in initdata appears only while none has been created.
     */
    private TixianInfoDialog tixianInfoTips = null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("提现");
        tv_righttitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_righttitle.setText("提现说明");
        tv_righttitle.setVisibility(View.VISIBLE);
        // The list must be set up first because initHeadView adds its header to mAdapter, which
        // initRecycleView creates.
        initRecycleView();
        initHeadView();
    }

    @OnClick(R.id.tv_righttitle)
    public void ontv_righttitleClick() {
        // Opens the explanation only when no dialog is showing, and only once the first page
        // response has filled mcashBean.
        if (tixianInfoTips == null || !tixianInfoTips.isShowing()) {
            if (mcashBean != null && mcashBean.getCash_explain() != null) {
                tixianInfoTips = new TixianInfoDialog(mcontext, mcashBean.getCash_explain());
                tixianInfoTips.show();
            }
        }
    }

    @Override
    protected void loadDatas(boolean isEmpty) {
        // A full load always restarts at page 1 so initDataListView clears the old rows; isEmpty
        // only decides whether the loading indicator is shown.
        currIndex = 1;
        if (isEmpty) {
            showLoading();
        }
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after BindAlipayActivity closes, so
        // the balance and records are current.
        loadDatas(true);
    }

    private void initRecycleView() {
        rv_list.setLayoutManager(new LinearLayoutManager(mcontext));
        mAdapter = new TixianListAdapter(dataList);
        mAdapter.setNewData(dataList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee===============" + currIndex);
                // The page is advanced before fetching so initdata requests the next page and
                // initDataListView appends instead of clearing.
                currIndex = currIndex + 1;
                initdata();
            }
        }, rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv_list.setAdapter(mAdapter);
    }

    private List<GvCashBean> mgvList = new ArrayList<>();

    private void initHeadView() {
        // Inflated against the list's parent for layout params but not attached, since the adapter
        // places it as a header.
        View view = getLayoutInflater().inflate(R.layout.layout_tixiantop, (ViewGroup) rv_list.getParent(), false);
        gv_type = (MyGridView) view.findViewById(R.id.gv_type);
        gvadapter = new GridAdapter(mcontext, mgvList);
        gv_type.setAdapter(gvadapter);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first so at most one amount is selected at a time.
                Observable.from(mgvList).subscribe(new Action1<GvCashBean>() {
                    @Override
                    public void call(GvCashBean gvCashBean) {
                        gvCashBean.setSelect(false);
                    }
                });
                mgvList.get(position).setSelect(true);
                // mcashBean is set here because grid items only come from initDataView, which
                // runs after it is assigned. An unparsable amount becomes 0f, so it never counts
                // as exceeding the balance.
                if (mcashBean.getBalance() < ConvertUtil.convertToFloat(mgvList.get(position).getMoney(), 0f)) {
                    // For example, with a balance of 8.5 an item of "10" disables the button,
                    // while an item of "5" enables it again.
                    bn_tixian.setEnabled(false);
                    bn_tixian.setText("余额不足");
                } else {
                    bn_tixian.setEnabled(true);
                    bn_tixian.setText("立即提现");
                }
                // GridAdapter reads isSelect when it builds each cell, so redrawing shows the new
                // selection.
                gvadapter.notifyDataSetChanged();
            }
        });
        mymoney = (TextView) view.findViewById(R.id.mymoney);
        info1 = (TextView) view.findViewById(R.id.info1);
        info2 = (TextView) view.findViewById(R.id.info2);

        bn_tixian = (Button) view.findViewById(R.id.bn_tixian);
        initTixianButton();
        mAdapter.addHeaderView(view);
        // Keeps the header visible while the empty view is shown, so the balance and button stay
        // usable with no records.
        mAdapter.setHeaderAndEmpty(true);
    }

    private void initTixianButton() {
        // Taps within one second of a handled tap are dropped, and the subscription ends with the
        // activity's lifecycle.
        RxView.clicks(bn_tixian)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                        doTixianClick();
                    }
                });
    }

    private String selectMoney = null;

    private void doTixianClick() {
        // Blocks repeat taps during the request; the empty-selection branch and both callbacks
        // make it clickable again.
        bn_tixian.setClickable(false);
        selectMoney = null;
        // Takes the first selected item; the grid listener keeps at most one selected.
        for (GvCashBean item : mgvList) {
            if (item.isSelect()) {
                selectMoney = item.getMoney();
                break;
            }
        }
        if (StringUtils.isEmpty(selectMoney)) {
            bn_tixian.setClickable(true);
            ToastUtils.showToast("请选择提现金额");
        } else {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The amount is sent as the exact string the server offered, with a fixed type of "1".
            paramsMap.put("type", "1");
            paramsMap.put("money", selectMoney);
            RetrofitService.getsBaseRetrofit()
                    .create(IUserPersonApi.class)
                    .cashGet(paramsMap)
                    .compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The loading state opened here is closed by onLoadComplete in both
                            // callbacks.
                            onLoading();
                        }
                    })
                    .compose(this.<BaseBean<OnlyStateBean>>bindToLife())
                    .subscribe(new BaseNoToastObserver<OnlyStateBean>() {
                        @Override
                        protected void onSuccees(BaseBean<OnlyStateBean> t) {
                            try {
                                Logger.w("=========onSuccees1111111111111111111111=====================");
                                bn_tixian.setClickable(true);
                                // Only state "1" counts as success; any other state just closes
                                // the loading state.
                                if (t.getServiceData().getState().equals("1")) {
                                    new NormalDialog(mcontext)
                                            .content("恭喜您，提现成功！提现金额可在提现列表查看哦~")
                                            .style(1)
                                            .titleTextSize(23)
                                            .title("温馨提示")
                                            .btnNum(1).btnText("知道了")
                                            .show();
                                    // Reloads page 1 so the new record appears, and the flag makes
                                    // that reload scroll to it.
                                    isScollToTixianPos = true;
                                    currIndex = 1;
                                    initdata();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onLoadComplete();
                        }

                        @Override
                        protected void onFailure(BaseBean basebean, int errorType) {
                            try {
                                bn_tixian.setClickable(true);
                                onLoadComplete();
                                Logger.w("=========onFailure=====================" + errorType + "=============" + basebean.getWarnCd());
                                // WARN0115: no Alipay account bound yet, offer to bind one
                                if (errorType == 0 && basebean.getWarnCd().equals("WARN0115")) {
                                    final CustomBaseDialog mbasedia = new CustomBaseDialog(mcontext);
                                    mbasedia.show();
                                    mbasedia.setTitles("提示", basebean.getWarnFormate(), "取消", "去绑定");
                                    mbasedia.setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            Intent mintent = new Intent(mcontext, BindAlipayActivity.class);
                                            BaseStartAct(mintent);
                                            mbasedia.dismiss();
                                        }
                                    });
                                } else {
                                    // Any other warning or error type is handed to dealErrorMsg.
                                    basebean.dealErrorMsg(AndroidApplication.getContext());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Shares mgvList by reference, so changes made by initDataView and the click listener show
     * once notifyDataSetChanged is called.
     */
    public class GridAdapter extends BaseAdapter {
        private Context context;
        private List<GvCashBean> mList;

        public GridAdapter(Context context, List<GvCashBean> list) {
            this.context = context;
            mList = list;
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is built for each position, so the checkbox state comes only from the
            // item's isSelect flag.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tixian_type, null);
            CheckBox cb_money = (CheckBox) view.findViewById(R.id.cb_money);
            cb_money.setText(mList.get(position).getMoney() + "元");
            cb_money.setChecked(mList.get(position).isSelect());
            return view;
        }
    }


    public void smoothMoveToPosition(int position) {
        // Positions count the header, so 1 is the first record; anything outside the adapter's
        // range is logged and ignored.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            Log.e("recycleview", "超出范围了");
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_list.getLayoutManager();
        // Places the target row 50dp below the top of the list.
        layoutManager.scrollToPositionWithOffset(position, MUIUtil.dip2px(mcontext, 50));
        layoutManager.setStackFromEnd(true);

    }

    /**
     * Set by a successful request and cleared by the next page-1 load that has rows, after it
     * scrolls.
     */
    private boolean isScollToTixianPos = false;

    private void initdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("page", "" + currIndex);
        RetrofitService.getsBaseRetrofit()
                .create(IUserPersonApi.class)
                .cashInit(paramsMap)
                .compose(NewsUtils.<BaseBean<CashInitBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Load-more is off while page 1 loads so a scroll cannot request page 2 as
                        // the list is replaced; both callbacks turn it back on.
                        if (currIndex == 1) {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }
                })
                .compose(this.<BaseBean<CashInitBean>>bindToLife())
                .subscribe(new BaseObserver<CashInitBean>() {
                    @Override
                    protected void onSuccees(BaseBean<CashInitBean> t) {
                        try {
                            // Stored before the views are filled so the grid listener can compare
                            // amounts against this balance.
                            mcashBean = t.getServiceData();
                            initDataView(t);
                            initDataListView(t);
                            if (tixianInfoTips == null) {
                                // The stored flag is written before showing, so later loads skip
                                // the automatic dialog.
                                if (!SharePreferenceUtil.getSharedBooleanData(AndroidApplication.getContext(), "isreadtx_tips")) {
                                    SharePreferenceUtil.setSharedBooleanData(AndroidApplication.getContext(), "isreadtx_tips", true);
                                    tixianInfoTips = new TixianInfoDialog(mcontext, mcashBean.getCash_explain());
                                    tixianInfoTips.show();
                                }
                            }
                        } catch (Exception e) {
                            // A failure while filling the views is only logged, so hideLoading
                            // below still runs.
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
                            // For example, if page 3 fails the counter returns to 2, and the next
                            // load-more request asks for 3 again.
                            currIndex--;
                            mAdapter.loadMoreFail();
                        }
                        // Re-enabled on every failure because a page-1 request turned it off when
                        // it started.
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }


    private void initDataView(BaseBean<CashInitBean> t) {
        // Balance is shown formatted by Tools.get2Dec.
        mymoney.setText(Tools.get2Dec(t.getServiceData().getBalance()));
        info1.setText(t.getServiceData().getCash_account_explain());
        info2.setText(t.getServiceData().getCash_momey_explain());
        // The grid is rebuilt on every page response, load-more pages included, so any reload
        // clears the amount the user had picked.
        mgvList.clear();

        Observable.from(t.getServiceData().getChoose_money()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // Redraws once, after all amounts have been added.
                gvadapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Blank entries are skipped, so ["10", "", "50"] gives two cells.
                if (StringUtils.isNotEmpty(s)) {
                    GvCashBean gvitem = new GvCashBean();
                    gvitem.setSelect(false);
                    gvitem.setMoney(s);
                    mgvList.add(gvitem);
                }
            }
        });
    }

    private void initDataListView(BaseBean<CashInitBean> t) {
        // Page 1 replaces the records and later pages append to them.
        if (1 == currIndex) {
            dataList.clear();
        }
        dataList.addAll(t.getServiceData().getList());
        mAdapter.notifyDataSetChanged();
        // With rows, a non-empty page finishes the load-more and an empty page ends it; for
        // example, page 3 returning no rows after 20 records calls loadMoreEnd.
        if (dataList.size() > 0) {
            if (1 == currIndex) {
                if (isScollToTixianPos) {
                    // Position 1 is the first record, just below the header at 0.
                    smoothMoveToPosition(1);
                    isScollToTixianPos = false;
                }
                // Turned on here after page 1 so the adapter can ask for page 2.
                mAdapter.setEnableLoadMore(true);
            }
            if (t.getServiceData().getList().size() > 0) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(false);
            }
        } else {
            // With no records at all, the empty layout is shown below the header.
            mAdapter.setEmptyView(R.layout.lay_empty_load_more, (ViewGroup) rv_list.getParent());
        }
    }

}
