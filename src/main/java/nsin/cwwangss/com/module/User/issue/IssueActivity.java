/*
 * Shows the common-problems screen: a header grid of problem categories above a list of questions
 * that expand to their answers. Each load, including one on every resume, fetches the problem
 * list, rebuilds dataList and mgvList in one pass, and then notifies both adapters. dataList
 * places each category entry directly before its question titles. adapterPos stores that index on
 * the category, so a tap on a grid cell can scroll the list to it. The header view takes adapter
 * position 0, so scroll targets add one to the stored index.
 */
package nsin.cwwangss.com.module.User.issue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.IssueAdapter;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.CommonProblemBean;
import nsin.cwwangss.com.api.bean.CommonProblemBean.Child;
import nsin.cwwangss.com.api.bean.CommonProblemBean.Quesqion;
import nsin.cwwangss.com.module.User.issue.EntryBean.IssueContent;
import nsin.cwwangss.com.module.User.issue.EntryBean.IssueTitle;
import nsin.cwwangss.com.module.User.issue.EntryBean.IssueType;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.base.MyGridView;
import nsin.cwwangss.com.module.common.FeedBackCommon;
import nsin.cwwangss.com.widget.TixianInfoDialog;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class IssueActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    Button bn_tixian;


    @BindView(R.id.tv_righttitle)
    TextView tv_righttitle;

    private IssueAdapter mAdapter;

    /**
     * Backing list shared with mAdapter, holding category entries and titles in display order;
     * content rows are not added here, as they sit under their titles.
     */
    ArrayList<MultiItemEntity> dataList = new ArrayList<>();


    private int currIndex=1;
    private int pageNum=10;


    private TixianInfoDialog tixianInfoTips=null;

    private boolean isScollToTixianPos=false;

    /**
     * Counts the category and title rows added so far, so during a rebuild it equals the dataList
     * index of the next entry.
     */
    private int adapterPos=0;//记录adapter的位置

    /**
     * The same list object is passed to GridAdapter, so clearing and refilling it here changes
     * what the header grid shows.
     */
    private   List<IssueType> mgvList=new ArrayList<>();
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_issue_list;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("常见问题");
        initRecycleView();
        // Must run after initRecycleView, because the header is attached to the mAdapter created
        // there.
        initHeadView();
    }

    @Override
    protected void loadDatas(boolean isEmpty) {
        // Resets the page index on every load; the request below sends an empty parameter map.
        currIndex=1;

        if(isEmpty)
            showLoading();
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads without the isEmpty spinner; initdata still shows loading once the request
        // subscribes.
        loadDatas(false);
    }

    private void initRecycleView() {
        rv_list.setLayoutManager(new LinearLayoutManager(mcontext));
        mAdapter = new IssueAdapter(dataList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        rv_list.setAdapter(mAdapter);

    }


    private MyGridView gv_type;

    private GridAdapter gvadapter;
    private void initHeadView() {
        View view = getLayoutInflater().inflate(R.layout.layout_issuetop, (ViewGroup) rv_list.getParent(), false);
        gv_type=(MyGridView) view.findViewById(R.id.gv_type);
        gvadapter=new GridAdapter(mcontext,mgvList);
        gv_type.setAdapter(gvadapter);
        // The header shifts every data row down by one adapter position, and the grid taps account
        // for this.
        mAdapter.addHeaderView(view);
        mAdapter.setHeaderAndEmpty(true);
    }

    /**
     * 移动到指定位置
     * @param position
     */
    public void smoothMoveToPosition( int position) {
        // The bound uses getItemCount, which includes the header row; an out-of-range target is
        // logged and ignored.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            Log.e("recycleview","超出范围了");
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) rv_list.getLayoutManager();
        // Jumps so the target row sits flush at the top with offset 0, without animating.
        manager.scrollToPositionWithOffset(position,0);

    }

    @OnClick(R.id.iv_kefu)
    public void oniv_kefuClick() {
        FeedBackCommon.opneFeedBack(mcontext);
    }


    private void initdata() {

        LinkedHashMap<String, String> map=new LinkedHashMap<>();
      // Requests the problem list on the threads set by netSetThread, with the subscription tied
      // to the activity lifecycle by bindToLife.
      RetrofitService.getsBaseRetrofit().create(ICommonApi.class).listCommonProblem(map)
                .compose(NewsUtils.netSetThread()).doOnSubscribe(new Action0() {
          @Override
          public void call() {
              showLoading();
          }
      }).compose(bindToLife()).subscribe(new BaseObserver<CommonProblemBean>() {
          @Override
          protected void onSuccees(BaseBean<CommonProblemBean> response) {
              try {
                  hideLoading();

                  // Reset before rebuilding, so positions start at 0, repeated loads do not
                  // append duplicates and no title counts as open.
                  adapterPos=0;
                  dataList.clear();
                  mgvList.clear();
                  mAdapter.resetExpend();

                  // Observable.from has no scheduler here, so the flattening runs synchronously
                  // inside onSuccees: each category is added, then its children arrive in order
                  // through onNext before the next category. Example: category A with two children
                  // and B with one give A at 0, titles at 1 and 2, B at 3 and its title at 4.
                  Observable.from(response.getServiceData().getList()).flatMap(new Func1<Quesqion, Observable<Child>>() {
                      @Override
                      public Observable<Child> call(Quesqion quesqion) {
                          IssueType mtype = new IssueType();
                          mtype.setName(quesqion.getName());
                          // Records the category's dataList index before the entry is added, then
                          // advances the counter.
                          mtype.setRecycle_pos(adapterPos++);

                          dataList.add(mtype);
                          mgvList.add(mtype);

                          return Observable.from(quesqion.getChild());
                      }
                  }).subscribe(new Subscriber<Child>() {
                      @Override
                      public void onCompleted() {
                          // Both adapters are refreshed once, after the whole list is built.
                          gvadapter.notifyDataSetChanged();
                          mAdapter.notifyDataSetChanged();

                      }

                      @Override
                      public void onError(Throwable e) {
                          // If mapping fails, the partly built lists are still shown.
                          gvadapter.notifyDataSetChanged();
                          mAdapter.notifyDataSetChanged();

                      }

                      @Override
                      public void onNext(Child child) {
                          IssueTitle title = new IssueTitle();
                          IssueContent content = new IssueContent();

                          title.setMcontent(child);
                          content.setMcontent(child);
                          // The content row is kept as the title's sub-item and not added to
                          // dataList, so it appears only when the title expands.
                          title.addSubItem(content);

                          dataList.add(title);
                          // Counts only the title, matching dataList, because the content row is
                          // not in the list.
                          adapterPos++;
                      }
                  });

              }catch (Exception e){
                  e.printStackTrace();
              }

          }

          @Override
          protected void onFailure( BaseBean basebean,int errorType) {
              // Only hides the spinner; the lists keep whatever they held before.
              hideLoading();
          }
      });
    }


    /**
     * Builds the header grid cells from the category list; each cell shows a category name and,
     * when tapped, scrolls the question list to that category.
     */
    public  class GridAdapter extends BaseAdapter
    {
        private Context context;
        private List<IssueType> mList;

        public GridAdapter(Context context,
                           List<IssueType> list)
        {
            this.context = context;
            this.mList = list;

        }

        public int getCount()
        {
            return mList.size();
        }

        public Object getItem(int position)
        {
            return mList.get(position);
        }


        public long getItemId(int position)
        {
            // Uses the position as the row id.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            View item= LayoutInflater.from(context).inflate(R.layout.item_issue_type,null);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Scans the items before the category's stored index for an expanded title,
                    // since an open title's content row takes an extra adapter position.
                    boolean isHaveExpand=false;
                    for (int i=0;i<mgvList.get(position).getRecycle_pos();i++){
                        if (mAdapter.getItem(i).getItemType()==IssueAdapter.TYPE_TITLE){
                            if (((IssueTitle)mAdapter.getItem(i)).isExpanded()){
                                isHaveExpand=true;
                            }
                        }
                    }

                    // When a title above is open, the target moves one further. Example: B stored
                    // at 3 scrolls to 4 normally, or to 5 when a title above is open.
                    if (isHaveExpand){

                        Logger.w("========smoothMoveToPosition =11111============="+mgvList.get(position).getRecycle_pos());
                        smoothMoveToPosition(mgvList.get(position).getRecycle_pos()+1+1);

                    }else {

                        Logger.w("========smoothMoveToPosition =222222222222============="+mgvList.get(position).getRecycle_pos());

                        // Adds one for the header row.
                        smoothMoveToPosition(mgvList.get(position).getRecycle_pos()+1);

                    }

                }
            });
            TextView tv_tixian=(TextView) item.findViewById(R.id.tv_tixian);
            tv_tixian.setText(mList.get(position).getName());

            return item;
        }
    }

}
