/*
 * Shows a task-center screen: a RecyclerView whose header holds a sign-in button, the gold
 * balance, a rotating notice strip and a seven-day sign-reward row, followed by expandable task
 * groups. initdata requests the task-init data on each load, when the fragment becomes visible
 * with a live session, after login and after a successful sign. Its success handler fills the
 * header, rebuilds the sign row and the task list, and only then stores the response in minitBean.
 * minitBean gates the sign and rule buttons, and it is the previous list used to decide whether
 * the adapter's remembered expanded row survives a refresh. initRecycleView must run before
 * initHeadView, because the header is added to the adapter it creates.
 */
package nsin.cwwangss.com.module.Home.Third;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daimajia.androidanimations.library.YoYo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.TaskCenterAdapter;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.TaskInitBean;
import nsin.cwwangss.com.api.bean.TaskSignBean;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.Home.Third.EntryBean.Content;
import nsin.cwwangss.com.module.Home.Third.EntryBean.Level0Item;
import nsin.cwwangss.com.module.Home.Third.EntryBean.Level1Item;
import nsin.cwwangss.com.module.Login.login.LoginActivity;
import nsin.cwwangss.com.module.User.Newlearn.NewlearnActivity;
import nsin.cwwangss.com.module.User.tixian.TixianActivity;
import nsin.cwwangss.com.module.base.BaseMainFragment;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.CustomWebviewDialog;
import nsin.cwwangss.com.widget.SignDialog;
import nsin.cwwangss.com.widget.SignViewLayout;
import nsin.cwwangss.com.widget.rotatingView.MarqueeView;
import nsin.cwwangss.com.widget.rotatingView.NoticeMF;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class MainThirdFragment extends BaseMainFragment {


    MarqueeView marqueeview;

    TextView tv_sign;

    @BindView(R.id.rcycleview)
    RecyclerView rcycleview;

    TaskCenterAdapter adapter;
    /**
     * Flat list of group items shared with the adapter; refreshTaskList clears and refills it in
     * place so the adapter keeps the same reference.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    /**
     * Adapter-relative position of each group, computed as if every earlier group were already
     * expanded one level; used to expand the groups in order.
     */
    ArrayList<Integer> groupPositions = new ArrayList<>();
    /**
     * Running position counter for refreshTaskList; it starts at -1 so the first group lands at 0,
     * and it advances once per group and once per child.
     */
    private int expenPos = -1;

    /**
     * Last successfully applied task-init response; it stays null until the first success.
     */
    private TaskInitBean minitBean;

    SignViewLayout signView;

    /**
     * Sign beans built by refreshSignView; its current size doubles as the index of the day being
     * built.
     */
    private List<SignViewLayout.SignBean> msignlist = new ArrayList<>();

    TextView now_gold, tv_tixian;

    LinearLayout lt_gold;

    LinearLayout lt_signrule;

    /**
     * Gold amounts for the seven sign days, filled from Sign_gold in day order.
     */
    private List<String> signGoldList = new ArrayList<>();

    private YoYo.YoYoString rope;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments here.
     */
    public static MainThirdFragment newInstance() {

        Bundle args = new Bundle();

        MainThirdFragment fragment = new MainThirdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initViews() {
        initRecycleView();
        initHeadView();
    }

    private void initHeadView() {
        // Passes the list's parent only for layout params, with attachToRoot false, because
        // addHeaderView attaches the view itself.
        View view = _mActivity.getLayoutInflater().inflate(R.layout.item_task_centertop, (ViewGroup) rcycleview.getParent(), false);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        marqueeview = (MarqueeView) view.findViewById(R.id.marqueeview);
        signView = (SignViewLayout) view.findViewById(R.id.signView);
        now_gold = (TextView) view.findViewById(R.id.now_gold);
        tv_tixian = (TextView) view.findViewById(R.id.tv_tixian);
        lt_gold = (LinearLayout) view.findViewById(R.id.lt_gold);
        LinearLayout lt_zhqglue = (LinearLayout) view.findViewById(R.id.lt_zhqglue);
        LinearLayout lt_signrule = (LinearLayout) view.findViewById(R.id.lt_signrule);
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored uid counts as logged out, so the tap opens the login screen
                // instead of signing.
                if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(),
                        "uid"))) {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                } else {
                    doSignWork();
                }
            }
        });
        lt_signrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rule text comes from the last response, so taps before the first successful load
                // do nothing.
                if (minitBean != null) {
                    new CustomWebviewDialog(mContext, minitBean.getSign_rule(), "签到规则").show();
                }

            }
        });
        lt_zhqglue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_mActivity, NewlearnActivity.class));
            }
        });
        tv_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the withdrawal screen only when SessionUtil.checkLogin returns true.
                if (SessionUtil.checkLogin(_mActivity)) {
                    startActivity(new Intent(_mActivity, TixianActivity.class));
                }

            }
        });
        adapter.addHeaderView(view);
    }

    private void initRecycleView() {
        adapter = new TaskCenterAdapter(list);
        adapter.setMfragment(MainThirdFragment.this);
        // With one span, the lookup below yields 1 for every row; TYPE_PERSON rows return 1 and
        // all other rows return the span count, which is also 1.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 1);
        //当条目类型为默认的header或footer类型时，占据一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int type = adapter.getItemViewType(position);
                return type == TaskCenterAdapter.TYPE_PERSON ? 1 : manager.getSpanCount();
            }
        });
        rcycleview.setAdapter(adapter);
        rcycleview.setLayoutManager(manager);

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Every load, including retries after an empty or failed state, re-requests the full task-init
     * data.
     */
    @Override
    protected void loadData(boolean isEmptyRetry) {
        initdata();
    }

    private void refreshMarqueView(List<String> data) {
        // Flipping is stopped before the factory is swapped and restarted afterwards, so the strip
        // never runs on the old data.
        marqueeview.stopFlipping();
        NoticeMF marqueeFactory = new NoticeMF(mContext);
        marqueeFactory.setData(data);
        marqueeview.setMarqueeFactory(marqueeFactory);
        marqueeview.startFlipping();
    }

    /**
     * Does nothing until a task-init has succeeded. The button is made unclickable before the
     * request so repeated taps cannot send a second sign; a failure re-enables it, and a success
     * keeps it disabled.
     */
    private void doSignWork() {
        if (minitBean != null) {
            tv_sign.setClickable(false);
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            RetrofitService.getsBaseRetrofit().create(ICommonApi.class)
                    .signTask(paramsMap)
                    .compose(NewsUtils.<BaseBean<TaskSignBean>>
                            netSetThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .compose(this.<BaseBean<TaskSignBean>>bindToLife())
                    .subscribe(new BaseObserver<TaskSignBean>() {
                        @Override
                        protected void onSuccees(BaseBean<TaskSignBean> t) {
                            try {
                                tv_sign.setClickable(false);
                                tv_sign.setEnabled(false);
                                tv_sign.setText("已签到");
                                // The dialog receives the sign result from the response; initdata
                                // then reloads the balance, the sign row and the task list.
                                new SignDialog(_mActivity, t.getServiceData()).show();
                                initdata();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        protected void onFailure(BaseBean baseBean, int errorType) {
                            tv_sign.setClickable(true);
                            tv_sign.setEnabled(true);

                        }
                    });
        }

    }

    /***
     * 比对列表任务是否一样
     * 一样的话就显示上次展开
     * 否则 就折叠
     * ***/
    private void compareListForExpand(List<TaskInitBean.Tasklist> beforlist, List<TaskInitBean.Tasklist> tasklist) {
        // Resets the adapter's remembered expanded position to -1 when the two lists differ in
        // size, or at any index differ in group id, child count or child id; otherwise the
        // position is kept. Children are compared only when both sides have them, so a null child
        // list on either side counts as a match. When the sizes differ the reset has already
        // happened, so an exception from indexing past the shorter list, which is caught below,
        // still leaves -1.
        try {
            if (beforlist == null || tasklist == null) return;
            if (beforlist.size() != tasklist.size()) {
                adapter.setExpandPos(-1);
            }
            for (int i = 0; i < beforlist.size(); i++) {
                if (!beforlist.get(i).getId().equals(tasklist.get(i).getId())) {
                    adapter.setExpandPos(-1);
                    return;
                } else {
                    if (beforlist.get(i).getChild() != null && tasklist.get(i).getChild() != null) {
                        if (beforlist.get(i).getChild().size() != tasklist.get(i).getChild().size()) {
                            adapter.setExpandPos(-1);
                            return;
                        } else {
                            for (int j = 0; j < beforlist.get(i).getChild().size(); j++) {
                                if (!beforlist.get(i).getChild().get(j).getId()
                                        .equals(tasklist.get(i).getChild().get(j).getId())) {
                                    adapter.setExpandPos(-1);
                                    // Only leaves the child loop; the outer loop keeps comparing,
                                    // but the position is already -1.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshTaskList(List<TaskInitBean.Tasklist> tasklist) {
        // minitBean still holds the previous response here, because initdata assigns the new one
        // only after this method returns.
        if (minitBean != null) {
            List<TaskInitBean.Tasklist> beforlist = minitBean.getTasklist();
            compareListForExpand(beforlist, tasklist);
        }

        list.clear();
        expenPos = -1;
        groupPositions.clear();
        // No scheduler is used, so the chain runs synchronously on the caller's thread: each
        // group's children are emitted right after that group is added, before the next group is
        // handled, and onCompleted runs before this method returns.
        Observable.from(tasklist).flatMap(new Func1<TaskInitBean.Tasklist, Observable<TaskInitBean.Child>>() {
            @Override
            public Observable<TaskInitBean.Child> call(TaskInitBean.Tasklist tasklist) {
                Level0Item lv0 = new Level0Item(tasklist.getId(), tasklist.getName(), tasklist.getColor(), tasklist.getPic());
                list.add(lv0);
                expenPos++;
                groupPositions.add(new Integer(expenPos));
                Observable<TaskInitBean.Child> childob = null;
                if (tasklist.getChild() != null) {
                    childob = Observable.from(tasklist.getChild());
                } else
                    childob = Observable.from(new ArrayList<TaskInitBean.Child>());
                return childob;
            }
        }).subscribe(new Subscriber<TaskInitBean.Child>() {
            @Override
            public void onCompleted() {
                adapter.notifyDataSetChanged();
                /**
                 * 展开一级条目
                 * 一级条目索引从0开始
                 */
                for (int i = 0; i < groupPositions.size(); i++) {
                    // The +1 skips the header row. Example: group A with 2 children and group B
                    // with 1 child get positions 0 and 3. Expanding A at adapter position 1 puts
                    // its children at 2 and 3, so B is at 4, which is 3+1.
                    adapter.expand(groupPositions.get(i).intValue() + 1);
                }
                // A value of 0 would be the header row and -1 means none, so only positive
                // positions are re-expanded, after the groups have been opened.
                if (adapter.getExpandPos() > 0) {
                    Logger.w("======" + adapter.getExpandPos());
                    adapter.expand(adapter.getExpandPos());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TaskInitBean.Child child) {
                // Each child becomes a level-one item holding a single Content item, attached to
                // the group added most recently.
                Level1Item lv1 = new Level1Item(child);
                Content mcontent = new Content(child);
                lv1.addSubItem(mcontent);
                ((Level0Item) list.get(list.size() - 1)).addSubItem(lv1);
                // Counting each child makes the next group's stored position include the rows that
                // this group adds when it is expanded.
                expenPos = expenPos + 1;
            }
        });


    }

    /**
     * signday is the number of days already shown as signed. Day i gets state 0 if i < signday,
     * state 1 if i == signday while tv_sign is still clickable, and state 2 otherwise. Example: 3
     * days signed but not today gives signday 2, so days 0 and 1 get state 0, day 2 gets state 1
     * and days 3 to 6 get state 2. If sign_gold is null, the list stays empty and the view
     * receives an empty list.
     */
    private void refreshSignView(final int signday, TaskInitBean.Sign_gold sign_gold) {
        msignlist.clear();
        signGoldList.clear();
        if (sign_gold != null) {
            signGoldList.add(sign_gold.getSign_gold_1());
            signGoldList.add(sign_gold.getSign_gold_2());
            signGoldList.add(sign_gold.getSign_gold_3());
            signGoldList.add(sign_gold.getSign_gold_4());
            signGoldList.add(sign_gold.getSign_gold_5());
            signGoldList.add(sign_gold.getSign_gold_6());
            signGoldList.add(sign_gold.getSign_gold_7());
        }

        Observable.from(signGoldList).map(new Func1<String, SignViewLayout.SignBean>() {
            @Override
            public SignViewLayout.SignBean call(String gold) {
                SignViewLayout.SignBean mbean = new SignViewLayout.SignBean();
                // msignlist.size() equals the index of the current gold entry, because each bean
                // is added in onNext before the next one is mapped.
                mbean.setGoldNum(signGoldList.get(msignlist.size()));
                if ((msignlist.size() + 1) <= signday) {
                    mbean.setState(0); // 已签到
                } else if ((msignlist.size() == signday) && tv_sign.isClickable()) {
                    mbean.setState(1);
                } else {
                    mbean.setState(2);
                }
                return mbean;
            }
        }).subscribe(new Subscriber<SignViewLayout.SignBean>() {
            @Override
            public void onCompleted() {
                if (signView != null) {
                    signView.setDataUpdatView(msignlist);
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SignViewLayout.SignBean signBean) {
                msignlist.add(signBean);
            }
        });


    }

    /**
     * Shows loading on subscribe. On success it stores the friend-share fields in preferences,
     * updates the balance, sign button and sign row, restarts the marquee and rebuilds the task
     * list. An exception at any step is printed and skips the rest, including the minitBean
     * update, but hideLoading still runs. On failure it shows the network-error state.
     */
    private void initdata() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(ICommonApi.class)
                .taskInit(paramsMap)
                .compose(NewsUtils.<BaseBean<TaskInitBean>>
                        netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .compose(this.<BaseBean<TaskInitBean>>bindToLife())
                .subscribe(new BaseObserver<TaskInitBean>() {
                    @Override
                    protected void onSuccees(BaseBean<TaskInitBean> t) {
                        try {
                            SharePreferenceUtil.setSharedStringData(_mActivity.getApplication(), "firend_content", t.getServiceData().getFirend_content());
                            SharePreferenceUtil.setSharedStringData(_mActivity.getApplication(), "firend_url", t.getServiceData().getFirend_url());
                            SharePreferenceUtil.setSharedStringData(_mActivity.getApplication(), "firend_domain", t.getServiceData().getDomain());
                            SharePreferenceUtil.setSharedStringData(_mActivity.getApplication(), "firend_token", t.getServiceData().getToken());

                            // A missing gold value hides the balance text instead of showing an
                            // empty amount.
                            if (t.getServiceData().getGold() == null) {
                                now_gold.setVisibility(View.GONE);
                            } else {
                                now_gold.setText("当前金币：" + t.getServiceData().getGold());
                                now_gold.setVisibility(View.VISIBLE);
                            }
                            if (StringUtils.isNotEmpty(t.getServiceData().getSign_state()) &&
                                    t.getServiceData().getSign_state().equals("1")) {
                                tv_sign.setText("已签到");
                                tv_sign.setEnabled(false);
                                tv_sign.setClickable(false);
                                // Clickability is set before refreshSignView because that method
                                // reads tv_sign.isClickable() to decide whether today is shown as
                                // signable.
                                refreshSignView(t.getServiceData().getSign_days(), t.getServiceData().getSign_gold());
                            } else {
                                tv_sign.setText("签 到");
                                tv_sign.setEnabled(true);
                                tv_sign.setClickable(true);
                                // When today is not signed, the next day to sign is highlighted by
                                // passing sign_days - 1, clamped at 0.
                                refreshSignView(t.getServiceData().getSign_days() >= 1 ? t.getServiceData().getSign_days() - 1 : 0, t.getServiceData().getSign_gold());
                            }
                            lt_gold.setVisibility(View.VISIBLE);
                            tv_sign.setVisibility(View.VISIBLE);
                            refreshMarqueView(t.getServiceData().getScrollSar());

                            refreshTaskList(t.getServiceData().getTasklist());
                            minitBean = t.getServiceData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        showNetError();
                    }
                });
    }

    @Override
    protected int getFragPos() {
        return MainActivity.THIRD;
    }

    @Override
    protected void doVisibleWork(boolean isSessionOutTime) {
        Logger.w("=======MainThirdFragment===onSupportVisiblee=");
        // Reloads only when the session has not timed out.
        if (!isSessionOutTime) {

            initdata();
        }
    }

    @Override
    protected void doLoginSucess() {
        Logger.w("=======MainThirdFragment===doLoginSucess=");
        initdata();
    }

    @Override
    protected void doInVisibleWork() {
        Logger.w("=======MainThirdFragment===onSupportInvisibleonSupportInvisible=");
        // Stops the marquee while hidden; it restarts when refreshMarqueView runs on the next
        // load.
        marqueeview.stopFlipping();
    }

}
