/*
 * Shows one article with its recommendations and latest comments, or, in a second mode, that
 * article's paged comment list; the detailType intent extra (0 or 1) picks the header, refresh and
 * load-more setup. initViews reads the extras and creates the presenter, then builds the adapter,
 * header and star listener before loadDatas, because the header code adds views to mAdapter. The
 * presenter answers through the INewsDetailView callbacks, which fill dataList, the list the
 * adapter draws. mdetailBean stays null until the first article load, and the read-tracking
 * reports check it first.
 */
package nsin.cwwangss.com.module.News.newsdetail;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.NewsDetailListAdapter;
import nsin.cwwangss.com.api.bean.CommentListBean;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.module.News.base.BaseComntActivity;
import nsin.cwwangss.com.module.News.commontDetail.CommentDetailActivity;
import nsin.cwwangss.com.module.News.detail.VideoDetailActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.RxHelper;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.share.ShareManager;

import rx.functions.Action1;

/**
 * Description:新闻详情
 */
public class NewsDetailActivity extends BaseComntActivity<INewsDetailPresenter>
        implements INewsDetailView {
    /**
     * Incremented in initViews and decremented in onDestroy, so it counts live instances of this
     * activity in both modes. For example, opening a recommendation from the third stacked page
     * makes a fourth and closes the third.
     */
    static int detailCount=0;//已打开的文章详情页个数，大于2时打开新文章会关闭当前页
    @BindView(R.id.and_img_msg)//评论
            protected ImageView and_img_msg;
    @BindView(R.id.and_img_star)
    protected ImageView and_img_star;//收藏
    @BindView(R.id.and_text_msg_count)
    protected TextView and_text_msg_count;//评论数
    protected TextView top_title;//标题
    protected TextView top_src;//来源
    protected TextView top_time;//时间
    protected ImageView iv_like_article;//喜欢
    protected ImageView iv_unlike_article;//不喜
    protected TextView tv_upnum;//喜欢次数
    protected TextView tv_downnum;//不喜次数
    private LinearLayout lt_news_top;//标题父容器

    private NewsDetailListAdapter mAdapter;

    /**
     * The same list object is handed to mAdapter, so every change here is followed by a notify
     * call. Adapter positions run one higher than list indices because of the header view, which
     * is why zanSucess and commntSucess subtract 1.
     */
    ArrayList<MultiItemEntity> dataList = new ArrayList();
    /**
     * Set back to 1 on every refresh and raised before each load-more request, so page 1 replaces
     * the list and later pages append to it.
     */
    private int currIndex = 1;//评论当前页
    private String aid="3";//文章id
    private String type= "1";//文章类型
    private int detailType = 0;//0 文章详情 1评论列表
    /**
     * Taken as dataList.size() right after the comment title is added, so it equals that title's
     * adapter position once the header is counted. With a recommendation title and three
     * recommendations first, the comment title is list index 4 and adapter position 5, so this is
     * 5. It stays -1 when there are no comments, which turns off the jump logic in scollChange and
     * and_img_msgClick.
     */
    private int comitAdapterPos = -1;//第一条评论相对于父容器索引
    /**
     * Set 200 ms after the page calls unfoldArticle; scollChange will not report a finished read
     * before then.
     */
    private boolean isUnfoldArticle=false;//是否展开文章
    /**
     * Makes articleReadFinish go out at most once per page.
     */
    private boolean isArticleReadFinish=false;//文章是否读完
    /**
     * Not reset on pause, so ticks from every resume add up toward the article's time_long.
     */
    private int resumeTimeLong = 0;//onResume后计时 文章停留时长
    /**
     * Makes appTimeLong go out at most once per page.
     */
    private boolean isCallTimerLong = false;//文章计时是否已触发

    private NewsDetailBean mdetailBean=null;//文章详情

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        detailCount++;

        // type keeps its default "1" when the intent has no such extra, and detailType defaults to
        // 0, the article mode.
        aid=getIntent().getStringExtra("aid");
        if(getIntent().hasExtra("type")){
            type=getIntent().getStringExtra("type");
        }
        detailType=getIntent().getIntExtra("detailType",0);
        // Comment mode takes the star state from the intent, because loadDatas never requests the
        // article in this mode and so never sets it from server data.
        if(detailType==0){
            setTitleWithBack("");
            hideLoading();
            and_img_msg.setImageResource(R.drawable.selector_comment_news);
        }else if(detailType==1){
            setTitleWithBack("评论列表");
            and_img_msg.setImageResource(R.mipmap.icon_comment_back);
            and_img_star.setSelected(getIntent().getBooleanExtra("collectState",false));
        }
        // Must come before initRecycleView, since the adapter constructor receives the presenter
        // cast to NewsDetailPresenter.
        mPresenter = new NewsDetailPresenter(this);
        //初始化recyeview
        initRecycleView();
        //初始化headview
        initHeadView();
        //初始化本地view 收藏监听
        initLoaclView();
        //获取文章列表
        loadDatas(false);
    }

    @Override
    protected int scollChange() {
        // In article mode after the first load, the comment button swaps to a back-to-top image
        // once the comment title is in view, and the count badge is hidden while the comments
        // show. Below the title, the icon and badge are restored.
        if(detailType==0&&comitAdapterPos>0&&mdetailBean!=null){
            Logger.w("--------comitAdapterPos-------" + comitAdapterPos);
            if (lastVisibleItemPosition >= comitAdapterPos) {
                and_img_msg.setImageResource(R.mipmap.icon_comment_back);
                if (mdetailBean.getInfo().getCom_cnt() > 0) {
                    and_text_msg_count.setVisibility(View.INVISIBLE);
                }
            } else {
                and_img_msg.setImageResource(R.drawable.selector_comment_news);
                if (mdetailBean.getInfo().getCom_cnt() > 0) {
                    and_text_msg_count.setVisibility(View.VISIBLE);
                }
            }
        }
        //公用的数据埋点
        if(isUnfoldArticle&&lastVisibleItemPosition>=1&&!isArticleReadFinish&&mdetailBean!=null&&mPresenter!=null&&mdetailBean.getInfo().getRead_id()!=null){
            isArticleReadFinish=true;
            mPresenter.articleReadFinish(mdetailBean.getInfo().getRead_id());
        }
        return 0;
    }

    @Override
    protected void doWebViewinitFinsh() {
        // Registers this activity under the name AndroidMethod, so page script can call its
        // @JavascriptInterface methods, here unfoldArticle.
        if(mWebView!=null){
            //允许js交互
            mWebView.getSettings().setJavaScriptEnabled(true);
            //JS调用android的方法
            mWebView.addJavascriptInterface(this,"AndroidMethod");
        }
    }

    private void initLoaclView() {
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // sends a single collect request. bindToLifecycle ends the subscription with the activity.
        RxView.clicks(and_img_star)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(this.<Object>bindToLifecycle())
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object s) {
                    if(SessionUtil.checkLogin(mcontext)){
                        mPresenter.collectArticle();
                    }
                }
            });
    }

    private void initRecycleView() {
        mAdapter = new NewsDetailListAdapter(dataList,NewsDetailActivity.this,(NewsDetailPresenter)mPresenter);
        mAdapter.setNewData(dataList);
        //列表区域触摸时收回底部评论区
        rv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (and_lin_edt.getVisibility()==View.VISIBLE){
                    updateEditTextBodyVisible(View.GONE, null);//收起评论区
                }
                return false;
            }
        });

        // Only comment mode pages and refreshes. Article mode loads its data once, so
        // pull-to-refresh is off.
        if(detailType==1){
            mSwipeRefresh.setEnabled(true);//列表刷新
            //加载更多
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Logger.w("=======loadmoreeeee===============" +currIndex);
                    currIndex++;
                    getCommontList();
                }
        },rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        } else {
            mSwipeRefresh.setEnabled(false);
        }
        rv_list.setAdapter(mAdapter);

    }

    @Override
    protected void doWebViewFinsh() {

    }

    @Override
    public int getScreenheight() {
        return MUIUtil.getScreenHeight(mcontext);
    }

    @Override
    public int finishView() {
        finish();
        return 0;
    }

    @Override
    protected void loadDatas(boolean isEmpty) {
        // In comment mode, load-more is switched off until getCommentListSucess turns it back on
        // for the first page.
        if(detailType==0){
            mPresenter.getData(false);
        }else if(detailType==1){
            currIndex=1;
            mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
            getCommontList();
        }
    }

    private void getCommontList() {
        mPresenter.getCommentList(currIndex + "");
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The text is cleared both when the input opens and when it closes. Only the two reply
        // types show the replied-to name as the hint.
        and_edt_comment.setText("");
        //回复评论时提示被回复人
        if(commentConfig!=null&&(CommentConfig.Type.REPLY_CMT.equals(commentConfig.getCommentType())||CommentConfig.Type.REPLY_CMT_CMT.equals(commentConfig.getCommentType()))){
            and_edt_comment.setHint("@"+commentConfig.getName()+":");
        }else {
            and_edt_comment.setHint("说点什么吧...");
        }
        updateEditTextVisible(visibility, commentConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();

    }

    /**
     * 计时 文章计时
     */
    private void startTimer() {
        // Each countdown emission adds one to resumeTimeLong. bindUntilEvent stops the stream on
        // pause, and onResume starts a new one, so the count carries on. If time_long is 30, the
        // 30th tick sends appTimeLong with the read id, once.
        RxHelper.countdown(100000)
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        resumeTimeLong++;
                        if (mPresenter != null && mdetailBean != null && StringUtils.isNotEmpty(mdetailBean.getInfo().getRead_id()) && !isCallTimerLong) {
                            if (resumeTimeLong >= mdetailBean.getInfo().getTime_long()) {
                                isCallTimerLong = true;
                                mPresenter.appTimeLong(mdetailBean.getInfo().getRead_id());

                            }
                        }
                    }
                });
    }

    /**
     * 初始化headview
     */
    private void initHeadView() {
        // The article header holds the title, source, time, like and unlike controls and the
        // content frame. setHeaderAndEmpty(true) keeps it on screen with the preloading view until
        // data arrives. Comment mode adds an empty header, so both modes keep the same one-row
        // offset between list and adapter.
        if(detailType==0){
            View headerView = getLayoutInflater().inflate(R.layout.layout_newstop, (ViewGroup) rv_list.getParent(), false);
            lt_news_top= (LinearLayout) headerView.findViewById(R.id.lt_news_top);
            ft_content=(FrameLayout)headerView.findViewById(R.id.ft_content);
            LinearLayout lt_like_article= (LinearLayout) headerView.findViewById(R.id.lt_like_article);
            LinearLayout  lt_unlike_article=(LinearLayout) headerView.findViewById(R.id.lt_unlike_article);
            lt_like_article.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SessionUtil.checkLogin(mcontext)){
                        mPresenter.thumbsUpArticle();
                    }
                }
            });
            lt_unlike_article. setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SessionUtil.checkLogin(mcontext)){
                        mPresenter.thumbsDownArticle();
                    }
                }
            });
            iv_like_article= (ImageView) headerView.findViewById(R.id.iv_like_article);
            iv_unlike_article= (ImageView) headerView.findViewById(R.id.iv_unlike_article);
            top_title= (TextView) headerView.findViewById(R.id.top_title);
            top_src= (TextView) headerView.findViewById(R.id.top_src);
            top_time= (TextView) headerView.findViewById(R.id.top_time);
            tv_upnum= (TextView) headerView.findViewById(R.id.tv_upnum);
            tv_downnum=(TextView) headerView.findViewById(R.id.tv_downnum);
            initWebview();
            mAdapter.addHeaderView(headerView);
            mAdapter.setEmptyView(R.layout.news_detail_preloading_view, (ViewGroup) rv_list.getParent());//数据加载前显示的view
            mAdapter.setHeaderAndEmpty(true);
        }else {
            View headerView = getLayoutInflater().inflate(R.layout.layout_newdetail_empty_headr, (ViewGroup)  rv_list.getParent(), false);
            mAdapter.addHeaderView(headerView);
            mAdapter.setHeaderAndEmpty(true);
        }

    }



    @Override
    public void OnloadDataSucess(NewsDetailBean mbean) {
        // The badge's visibility is set only on the first load, when mdetailBean is still null, so
        // later loads leave scollChange's choice alone and only update the text.
        if(detailType==0&&mbean.getInfo().getCom_cnt()>0){
            if(mdetailBean==null){ and_text_msg_count.setVisibility(View.VISIBLE);};
            and_text_msg_count.setText(mbean.getInfo().getCom_cnt()+"");
        }else {
            if(mdetailBean==null){ and_text_msg_count.setVisibility(View.INVISIBLE);}
            and_text_msg_count.setText("");
        }
        //初始化信息
        top_title.setText(mbean.getInfo().getTitle());
        top_src.setText(mbean.getInfo().getName());
        top_time.setText(mbean.getInfo().getPublish_time());
        tv_upnum.setText(mbean.getInfo().getUp_cnt()+"喜欢");
        if(mbean.getInfo().getIs_up().equals("1")){
            iv_like_article.setImageResource(R.mipmap.artcle_like_press);
            tv_upnum.setTextColor(getResources().getColor(R.color.article_like_press));
        }else {
            iv_like_article.setImageResource(R.mipmap.artcle_like);
            tv_upnum.setTextColor(getResources().getColor(R.color.text_gray2));
        }
        if(mbean.getInfo().getIs_down().equals("1")){
            iv_unlike_article.setImageResource(R.mipmap.artcle_unlike_press);
            tv_downnum.setTextColor(getResources().getColor(R.color.article_unlike_press));
        }else {
            iv_unlike_article.setImageResource(R.mipmap.artcle_unlike);
            tv_downnum.setTextColor(getResources().getColor(R.color.text_gray2));
        }
        if(mbean.getInfo().getIs_col().equals("1")){
            and_img_star.setSelected(true);
        }else {
            and_img_star.setSelected(false);
        }
        // Only the first load writes the HTML and builds the rows. Later loads just replace the
        // bean and call doWebViewFinsh, which is empty here, so the page and list are not rebuilt.
        if(mdetailBean == null){
            // The charset is declared in the MIME type so the text in the HTML is read as UTF-8;
            // loaded as markup, not as a data: URL, so a '#' or '%' in it stays as written.
            mWebView.loadDataWithBaseURL(null, mbean.getInfo().getContent(), "text/html; charset=UTF-8", "utf-8", null);
            mdetailBean=mbean;
            // After 300 ms, fades the list in and fills it with the recommendation and comment
            // rows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //联网出结果后显示隐藏的listview
                    YoYo.with(Techniques.FadeIn)
                            .duration(700)
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .playOn(rv_list);
                    addDetailData();

                }
            },300);
        }else {
            mdetailBean=mbean;
            doWebViewFinsh();
        }
    }

    /**
     * Rebuilds the rows from scratch: an optional recommendation title with its items, then an
     * optional comment title, the comments and a more-comments row. With two recommendations and
     * three comments that gives eight rows, and comitAdapterPos is 4.
     */
    private void addDetailData() {
        //加入相关推荐和评论
        if(mdetailBean != null){
            lt_news_top.setVisibility(View.VISIBLE);//显示文章标题部分
            dataList.clear();
            if(mdetailBean.getRecommend() != null&&mdetailBean.getRecommend().size()>0){
                //加入相关推荐标题
                NewsDetailBean.DetailTitle item_rec=new NewsDetailBean.DetailTitle();
                item_rec.setTitle("相关推荐");
                dataList.add(item_rec);
                //加入相关推荐内容
                dataList.addAll(mdetailBean.getRecommend());

            }
            if(mdetailBean.getComment() != null&&mdetailBean.getComment().size()>0){

                //加入最新评论标题
                NewsDetailBean.DetailTitle item_comment=new NewsDetailBean.DetailTitle();
                item_comment.setTitle("最新评论");
                dataList.add(item_comment);
                comitAdapterPos = dataList.size();
                dataList.addAll(mdetailBean.getComment());
                //加入评论更多按钮
                NewsDetailBean.DetailCmtMore item_comment_more=new NewsDetailBean.DetailCmtMore();
                item_comment_more.setHaveComent(true);
                dataList.add(item_comment_more);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 网页需要调用android的方法
     */
    @JavascriptInterface
    public void unfoldArticle(){
        System.out.println("=============openArticle======================");
        if(mPresenter!=null&&mdetailBean!=null&& StringUtils.isNotEmpty(mdetailBean.getInfo().getRead_id())){

            //延迟200毫秒后标记文章已展开
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isUnfoldArticle=true;
                }
            },200);
            mPresenter.unfoldArticle(mdetailBean.getInfo().getRead_id());
        }
    }
    @Override
    public String getAid() {
        return aid;
    }
    @Override
    public String getAidType() {
        return type;
    }

    /**
     * 点击进入评论详情
     * @param comentid
     */
    @Override
    public void startCommontDetail(String comentid) {
        // Passes detailType 2 with the comment id and article id to the comment detail screen.
        Intent miten = new Intent(mcontext, CommentDetailActivity.class);
        miten.putExtra("comentid", comentid);
        miten.putExtra("aid", aid);
        miten.putExtra("detailType", 2);
        startActivity(miten);
    }
    @OnClick({ R.id.and_img_msg})
    public void and_img_msgClick() {
        // In article mode, the button jumps to the top if the comments are in view, and otherwise
        // scrolls the comment title to the top. In comment mode it closes the page and returns to
        // the article.
        if(detailType==0&&comitAdapterPos>0){
            if (lastVisibleItemPosition >= comitAdapterPos) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }else {
                linearLayoutManager.scrollToPositionWithOffset(comitAdapterPos, 0);
            }
        }else if(detailType==1){
            finish();
        }
    }

    /**
     * 进入评论列表
     */
    @Override
    public void startCommontListact() {
        // Opens a second instance in comment mode for the same aid and passes the current star
        // state. No type extra is sent, so that instance uses the default "1". Called in comment
        // mode, it closes the page instead.
        if(detailType==0){
            Intent miten = new Intent(mcontext, NewsDetailActivity.class);
            miten.putExtra("aid", aid);
            miten.putExtra("collectState", and_img_star.isSelected());
            miten.putExtra("detailType", 1);
            startActivity(miten);
        }else if(detailType==1){
            finish();
        }
    }

    /**
     * 分享
     */
    @OnClick({ R.id.and_img_sharearticle})
    public void shareArticle() {
        // Shares only when the user is logged in and the article config carries at least one
        // Android share path.
        if(SessionUtil.checkLogin(mcontext)&&mdetailBean!=null&&mdetailBean.getConfig()!=null&&mdetailBean.getConfig().getAndroid_share_path()!=null&&mdetailBean.getConfig().getAndroid_share_path().size()!=0){
            ShareManager.articleShare(this,aid,type,mdetailBean.getConfig().getAndroid_share_path());
        }
    }
    //进入新的文章
    @Override
    public void startNewsDetail(NewsDetailBean.Recmend item) {
        // A negative show_type opens the item's source as a web page, and 3 opens the video
        // screen. Anything else opens another article page, and this page then finishes if more
        // than two instances are alive.
        if(item.getShow_type()<0){
            Intent mintent = new Intent(mcontext, CommonHtmlActivity.class);
            mintent.putExtra("title", item.getTitle());
            mintent.putExtra("htmlurl", item.getSource());
            startActivity(mintent);
        }else if(item.getShow_type()==3){
            Intent miten = new Intent(mcontext, VideoDetailActivity.class);
            miten.putExtra("aid",item.getId());
            miten.putExtra("img_thumbe", "");
            miten.putExtra("type","1");
            startActivity(miten);
        }else {
            Intent miten = new Intent(mcontext, NewsDetailActivity.class);
            miten.putExtra("aid",item.getId());
            miten.putExtra("type","1");
            miten.putExtra("detailType",0);
            startActivity(miten);
            if(detailCount>2){finish();}
        }

    }

    /**
     * 发布评论成功
     * @param comment 入库评论成功后的评论
     * @param cmtconfig 发表这条评论时的config
     */
    @Override
    public void commntSucess(NewsDetailBean.Comment comment, CommentConfig cmtconfig) {
        // A successful post hides the input. A reply replaces its row at adapterPosition - 1 with
        // the returned comment.
        if(cmtconfig!=null){
            updateEditTextBodyVisible(View.GONE, cmtconfig);
            if(cmtconfig.getCommentType().equals(CommentConfig.Type.REPLY_CMT)||cmtconfig.getCommentType().equals(CommentConfig.Type.REPLY_CMT_CMT)){//回复评论
                dataList.set(cmtconfig.getAdapterPosition()-1, comment);
                mAdapter.notifyItemChanged(cmtconfig.getAdapterPosition());
            }else if(cmtconfig.getCommentType().equals(CommentConfig.Type.REPLY_ARTICLE)){//回复文章
                // The loop adds one past the first type-2 row and stops, so insertPos is that
                // row's index plus one. If no such row exists, insertPos ends at the list size.
                int insertPos;
                //查找类型为2的条目，找不到时insertPos为列表长度
                for(insertPos=0;insertPos<dataList.size();insertPos++){
                    if(dataList.get(insertPos).getItemType()==NewsDetailListAdapter.TYPE_NEWSDETAIL_2){
                        insertPos++;
                        break;
                    }
                }
                // Zero only when dataList is empty.
                if(insertPos>0){//列表不为空
                    // The new comment goes at index insertPos - 1, in front of the first type-2
                    // row, which is adapter position insertPos. If that row is index 4, the
                    // comment lands at index 4 and adapter position 5, and later rows are
                    // refreshed. If the last row is type 1 instead, a comment title and the
                    // comment are appended. Any other last row leaves the list unchanged.
                    if(dataList.get(insertPos-1).getItemType()==NewsDetailListAdapter.TYPE_NEWSDETAIL_2) {
                        dataList.add(insertPos - 1, comment);
                        mAdapter.notifyItemInserted(insertPos);
                        if (insertPos != dataList.size()) {
                            mAdapter.notifyItemRangeChanged(insertPos, dataList.size() - insertPos);
                        }
                        linearLayoutManager.scrollToPositionWithOffset(insertPos, 0);
                    }else if(dataList.get(insertPos-1).getItemType()==NewsDetailListAdapter.TYPE_NEWSDETAIL_1){//末尾先加最新评论标题，再加评论
                        NewsDetailBean.DetailTitle item_comment=new NewsDetailBean.DetailTitle();
                        item_comment.setTitle("最新评论");
                        dataList.add(item_comment);
                        comitAdapterPos = dataList.size();
                        dataList.add(comment);
                        mAdapter.notifyDataSetChanged();
                        linearLayoutManager.scrollToPositionWithOffset(dataList.size(), 0);
                    }
                }else {//列表为空时，在列表开始加入评论
                    // It goes below the header row, at adapter position 1, where the empty view
                    // may stand: the whole list is told.
                    dataList.add(0, comment);
                    mAdapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPositionWithOffset(1, 0);
                }

            }
        }

    }

    @Override
    public void getCommentListSucess(CommentListBean mlistbean) {
        try {
            // Page 1 replaces the list and re-enables load-more. A page of at least limit items
            // means more may follow: with limit 10, ten items keep loading and seven end it. An
            // empty result shows the no-comments layout. Any exception is printed and the rest of
            // the update is skipped.
            if (1 == currIndex) {
                dataList.clear();
            }
            dataList.addAll(mlistbean.getList());
            mAdapter.notifyDataSetChanged();
            //有列表
            if (dataList.size() > 0) {
                if (1 == currIndex) {
                    mAdapter.setEnableLoadMore(true);
                }
                //返回条数不小于每页条数时服务器端可能还有数据
                if (mlistbean.getList().size() >= mlistbean.getLimit()) {
                    mAdapter.loadMoreComplete();
                }else {
                    mAdapter.loadMoreEnd(false);
                }
            }else {
                //无列表
                mAdapter.setEmptyView(R.layout.lay_empty_load_more);//设置没有任何评论时的空布局
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos is an adapter position, so the comment is at pos - 1. It is marked liked and its count
     * goes up by one locally, with no reload.
     */
    @Override
    public void zanSucess(int pos ) {
        ((NewsDetailBean.Comment)dataList.get(pos-1)).setZan_state("1");
        ((NewsDetailBean.Comment)dataList.get(pos-1)).setThumbs_number(((NewsDetailBean.Comment)dataList.get(pos-1)).getThumbs_number()+1);
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void thumbsUpArticleSucess() {
        // The count goes up locally by one instead of reloading the article.
        if(mdetailBean!=null){
            mdetailBean.getInfo().setUp_cnt(mdetailBean.getInfo().getUp_cnt()+1);
            tv_upnum.setText(mdetailBean.getInfo().getUp_cnt() + "喜欢");
            tv_upnum.setTextColor(getResources().getColor(R.color.article_like_press));
            iv_like_article.setImageResource(R.mipmap.artcle_like_press);
        }
    }

    @Override
    public void thumbsDownArticleSucess() {
        // Only the style changes; no down count is shown or raised here.
        iv_unlike_article.setImageResource(R.mipmap.artcle_unlike_press);
        tv_downnum.setTextColor(getResources().getColor(R.color.article_unlike_press));
    }

    @Override
    public void collectArticleSucess(boolean isCollect) {
        and_img_star.setSelected(isCollect);
    }

    @OnClick(R.id.and_txt_send)
    public void onSendClick() {
        // Text that is blank after trimming is rejected. A reply to a comment whose parent_uid
        // equals the stored uid is refused and closes the input. Otherwise the trimmed text goes
        // on the config before addComment.
        if (mCommentConfig == null)
            return;
        if(and_edt_comment.getText().toString().trim().equals("")){
            ToastUtils.showToast("请输入评论内容！");
            return;
        }

        if (mCommentConfig.getParent_uid().equals( SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))) {
            ToastUtils.showToast("不能对自己的进行评论！");
            updateEditTextBodyVisible(View.GONE, null);
            return;
        }
        mCommentConfig.setReplyContent(and_edt_comment.getText().toString().trim());
        mPresenter.addComment(mCommentConfig, aid);
    }
    @OnClick(R.id.and_lin_comment)
    public void onAticleCmtClick() {
        if(SessionUtil.checkLogin(mcontext)){
            // An article-level comment has adapterPosition -1 and "0" for all ids, so onSendClick
            // compares "0" with the stored uid. The name is not used in the hint, because only the
            // reply types show it.
            CommentConfig config=new CommentConfig();
            config.setAdapterPosition(-1);
            config.setCommentType(CommentConfig.Type.REPLY_ARTICLE);
            config.setName("我");
            config.setMain_id("0");
            config.setParent_id("0");
            config.setParent_uid("0");
            updateEditTextBodyVisible(View.VISIBLE, config);
        }


    }
    @Override
    protected void onDestroy() {
        if(mPresenter!=null&&mdetailBean!=null&&StringUtils.isNotEmpty(mdetailBean.getInfo().getRead_id())){
            // Reports leaving with mresumeTime in whole seconds, or "0" below one second. For
            // example, 2500 becomes "2". detailCount is lowered after super.onDestroy.
            mPresenter.appLeaveArticle(mdetailBean.getInfo().getRead_id(), (int)(mresumeTime/1000.0)<=0 ?"0":(int)(mresumeTime/1000.0)+"","0");
        }
        super.onDestroy();
        detailCount--;
    }
}
