/*
 * Search screen for articles: a text box, a locally stored list of past search terms, and a
 * news-list fragment in fl_container that shows results. Typing filters the history list by
 * substring once the text has been unchanged for 600 ms. Enter or the right button stores a new
 * term in the history table and passes it to the fragment. Tapping a history row searches for its
 * term without storing it again, and its delete action removes that row. historyList is the list
 * the adapter shows, so it is only changed in place and the adapter is notified after each change.
 */
package nsin.cwwangss.com.module.News.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.SearchArticleAdapter;
import nsin.cwwangss.com.local.dao.SeachHistoryInfoDao;
import nsin.cwwangss.com.local.table.SeachHistoryInfo;
import nsin.cwwangss.com.module.News.fragments.FragNewslistment;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.KeyBordUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.utils.Tools;
import nsin.cwwangss.com.widget.ScolListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchArticleActivity extends BaseActivity implements SearchArticleAdapter.MOnClickLisner {


    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.listView)
    ScolListView listView;
    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.ivDeleteText)
    ImageView ivDeleteText;
    @BindView(R.id.mreturn)
    ImageView mreturn;
    @BindView(R.id.bn_right)
    Button bn_right;

    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * Stays null until initViews creates it, so doSearch must not run before then.
     */
    FragNewslistment mfragList=null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_article;
    }


    private SearchArticleAdapter adapter;
    /**
     * This instance is handed to the adapter in initView; queryData and itemDelClick clear, fill
     * or remove from it and never reassign it, or the adapter would keep showing the old list.
     */
    private List<SeachHistoryInfo> historyList=new ArrayList<>();
    private Handler handler =null;
    @Override
    protected void initViews() {
        initView();
         // The handler must exist before queryData below posts runnableUi through it.
         handler=new Handler();
        queryData("");

        // The fragment starts with type 1 and an empty search string, and the caller's
        // "search_type" extra is forwarded unchanged.
        Bundle data=new Bundle();
        data.putInt("type", 1);
        data.putString("search_str", "");
        data.putString("search_type",getIntent().getStringExtra("search_type"));
         mfragList = FragNewslistment.newInstance(data);
        loadRootFragment(R.id.fl_container, mfragList);
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    /**
     * Callers reject empty trimmed text first, so an empty term is never stored; the exact-match
     * check keeps one row per term.
     */
    private void onSearchButonclick() {
        if (!hasData(et_search.getText().toString().trim())) {
            SeachHistoryInfo historyItem = new SeachHistoryInfo();
            historyItem.setName(et_search.getText().toString().trim());
            historyItem.setTime(Tools.getDataTime());
            insertData(historyItem);
        }
        doSearch(et_search.getText().toString().trim());
    }
    /**
     * Shows the result container, which the text watcher hides again when the box is emptied.
     */
    private void doSearch(String searchStr) {
        KeyBordUtil.hideSoftKeyboard(et_search);
        fl_container.setVisibility(View.VISIBLE);
        mfragList.searchNews(searchStr);
    }
    private void insertData(SeachHistoryInfo item){
        AndroidApplication.getmDaoSession().getSeachHistoryInfoDao().insertOrReplace(item);
    }
    /**
     * Posted by queryData so the adapter is notified on the handler's thread after the list has
     * been refilled.
     */
    Runnable runnableUi=new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * An empty tempName lists every stored term; otherwise the SQL LIKE pattern "%" + tempName +
     * "%" matches any name containing it, so "ja" matches "java" and "ninja". Errors are printed
     * and leave the list as far as it got.
     */
    private void queryData(String tempName){

        try {
            historyList.clear();
            if(StringUtils.isEmpty(tempName)) {
                historyList.addAll(AndroidApplication.getmDaoSession().getSeachHistoryInfoDao().queryBuilder().list());
            }else{
                historyList.addAll(AndroidApplication.getmDaoSession().getSeachHistoryInfoDao().queryBuilder().where(SeachHistoryInfoDao.Properties.Name.like("%" + tempName + "%")).list());
            }

            handler.post(runnableUi);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Exact equality on the name, unlike the substring match in queryData, so "java" does not
     * count as present when only "java news" is stored.
     */
    private boolean hasData(String tempName){

        long count = AndroidApplication.getmDaoSession().getSeachHistoryInfoDao().queryBuilder().where(SeachHistoryInfoDao.Properties.Name.eq(tempName)).count();
        return count>0;
    }
    private void deleteData(){

        AndroidApplication.getmDaoSession().getSeachHistoryInfoDao().deleteAll();

    }
    private void initView() {
        et_search.requestFocus();

        mreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes every stored term, then reloads with an empty filter so the now empty
                // list is shown.
                deleteData();
                queryData("");


            }
        });

        adapter = new SearchArticleAdapter(this,this, historyList);
        listView.setAdapter(adapter);

        ivDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN counts, so one Enter press, which also sends ACTION_UP,
                // searches once. Returning false lets the EditText handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(StringUtils.isEmpty(et_search.getText().toString().trim())){
                        ToastUtils.showToast("搜索内容不能为空");
                    }else {

                        onSearchButonclick();
                    }
                }
                return false;
            }
        });

        bn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastUtils.showToast("搜索内容不能为空");
                } else {
                    onSearchButonclick();
                }
            }
        });

        // Filter the search history as the user types, after a short pause
                RxTextView.textChanges(et_search)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CharSequence>bindToLifecycle())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // The current box text is read instead of the emitted value; after the
                        // debounce both hold the same text.
                        String tempName =et_search.getText().toString();

                // The last observeOn decides the thread, so this database query runs on the main
                // thread.
                queryData(tempName);

                // An empty box hides the clear icon and the results, leaving only the history
                // list.
                if(et_search.getText().toString().trim().equals("")){
                    ivDeleteText.setVisibility(View.INVISIBLE);
                    fl_container.setVisibility(View.GONE);
                }else{
                    ivDeleteText.setVisibility(View.VISIBLE);
                }
                    }
                });
    }




    @Override
    public void itemClick(int pos) {
        // setText also feeds the text watcher, so 600 ms later the history list is filtered to
        // names containing this term. No history row is added here.
        et_search.setText(historyList.get(pos).getName());
        if (StringUtils.isNotEmpty(et_search.getText().toString())) {
            et_search.setSelection(et_search.getText().toString().length());
        }

        doSearch( historyList.get(pos).getName());

    }

    @Override
    public void itemDelClick(int pos) {
        // The row is deleted first, then removed from the list at the same index; pos must index
        // historyList, the list the adapter shows.
        AndroidApplication.getmDaoSession().getSeachHistoryInfoDao().delete(historyList.get(pos));
        historyList.remove(pos);
        adapter.notifyDataSetChanged();
    }

}
