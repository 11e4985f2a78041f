/*
 * Lets the user sort news channels in a three-column grid, with "my" channels kept apart from the
 * rest, and then saves the result. initData reads every stored NewsTypeInfo row into chanellist
 * (chanelType 0) or chanelOtherlist (any other value). initRecy then hands both lists to the
 * adapter and attaches drag support. Leaving by the back arrow, by the system back action, or by
 * tapping one of my channels calls refreshChanel. It renumbers the table, rewrites it from the two
 * lists, posts a RefreshMainlistEvent, and then the screen finishes.
 */
package nsin.cwwangss.com.module.News.chanel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.ChanelAdapter;
import nsin.cwwangss.com.local.dao.NewsTypeInfoDao;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.module.News.chanel.draghelper.ItemDragHelperCallback;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.RefreshMainlistEvent;

import rx.functions.Action0;
import rx.functions.Action1;

public class ChannelEditActivity extends BaseActivity {
    @BindView(R.id.recy)
    RecyclerView rv_list;

    private ChanelAdapter mAdapter;
    /**
     * Channels shown as selected; their list order becomes their typeid order when saved.
     */
    List<NewsTypeInfo> chanellist = new ArrayList<>();
    /**
     * Remaining channels; they are saved after chanellist, with typeids that continue on from it.
     */
    List<NewsTypeInfo> chanelOtherlist = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chanel_edit;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("频道管理");
        initBack();
        // initData must run first so that both lists are filled when initRecy builds the adapter
        // from them.
        initData();
        initRecy();
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }


    private void initBack() {
        ImageView iv_back = (ImageView)findViewById(R.id.iv_common_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is the position sent when the user leaves without picking a channel.
                refreshChanel(-1);
                finish();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        refreshChanel(-1);
        finish();
    }

    /**
     * Rewrites every channel row from the current list order and tells the main list to refresh;
     * pos names the tapped channel, or is -1.
     */
    private void refreshChanel(int pos) {
        int num = 0;
        // typeid follows list position: with 3 selected channels they get 0, 1 and 2, and num ends
        // at 2.
        for (int i = 0; i < chanellist.size(); i++) {
            chanellist.get(i).setChanelType(0);
            chanellist.get(i).setTypeid(i * 1L);
            num = i;
        }
        // num is raised before it is used, so 2 other channels after the example above get 3 and
        // 4. If chanellist is empty, num starts at 0 and the first other channel gets 1.
        for (int i = 0; i < chanelOtherlist.size(); i++) {
            chanelOtherlist.get(i).setChanelType(1);
            num++;
            chanelOtherlist.get(i).setTypeid(num * 1L);
        }
        //保存到数据库
        AndroidApplication.getmDaoSession().getNewsTypeInfoDao().deleteAll();
        // deleteAll runs first so the table ends up holding only the rows of the two lists, with
        // the selected ones inserted before the rest.
        AndroidApplication.getmDaoSession().getNewsTypeInfoDao().insertInTx(chanellist);
        AndroidApplication.getmDaoSession().getNewsTypeInfoDao().insertInTx(chanelOtherlist);
        // Reads back the selected channels only to log their names.
        List<NewsTypeInfo> mlist = AndroidApplication.getmDaoSession().getNewsTypeInfoDao()
                .queryBuilder().where(NewsTypeInfoDao.Properties
                        .ChanelType.eq(0)).build().list();
        for (int i = 0; i <mlist.size() ; i++) {
            Logger.w("------------------"+mlist.get(i).getName());
        }
        //通知首页刷新
        RefreshMainlistEvent mlistevent = new RefreshMainlistEvent();
        // The event carries only the selected list, in its saved order.
        mlistevent.setItemlist(chanellist);
        mlistevent.setPos(pos);
        RxBus.getInstance().post(mlistevent);
    }

    private void initRecy() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_list.setLayoutManager(manager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rv_list);

        // The touch helper is passed in so the adapter can start drags itself.
        mAdapter = new ChanelAdapter(this, helper, chanellist, chanelOtherlist);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                // Channel cells take one of the three columns; any other view type spans the whole
                // row.
                return (viewType == ChanelAdapter.TYPE_MY || viewType == ChanelAdapter.TYPE_OTHER) ? 1 : 3;
            }
        });
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnMyChannelItemClickListener(new ChanelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //重新排序并刷新首页
                refreshChanel(position);
                // Tapping one of my channels saves the order and returns with that channel's
                // position.
                finish();
            }

            @Override
            public void onEditFinish() {

            }
        });
    }

    private void initData() {
        AndroidApplication.getmDaoSession().getNewsTypeInfoDao().queryBuilder()
                .rxPlain().oneByOne().doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Both lists are emptied when the query is subscribed, so rows are not added
                // twice.
                chanellist.clear();
                chanelOtherlist.clear();
            }
        }).subscribe(new Action1<NewsTypeInfo>() {
            @Override
            public void call(NewsTypeInfo newsTypeInfo) {
                if (newsTypeInfo.getChanelType() == 0) {
                    chanellist.add(newsTypeInfo);
                } else {
                    chanelOtherlist.add(newsTypeInfo);
                }

            }
        });
    }
}
