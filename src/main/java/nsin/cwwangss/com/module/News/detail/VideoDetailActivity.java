/*
 * Shows one video article. onCreate reads the article id, type and thumbnail from the intent,
 * builds the presenter, the list adapter with its header row and the star handler, and then asks
 * the presenter for data. OnloadDataSucess fills the header and the like, dislike and collect
 * states and rebuilds dataList; on its first call it also sets up the player. Later presenter
 * callbacks patch single list items after likes or new comments. The navigation methods open
 * comment, article, web and video screens, and the static videoCount tracks how many of these
 * screens exist so that chains of videos can be trimmed.
 */
package nsin.cwwangss.com.module.News.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.NewsDetailListAdapter;
import nsin.cwwangss.com.api.bean.CommentListBean;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.module.News.commontDetail.CommentDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.CommentConfig;
import nsin.cwwangss.com.module.News.newsdetail.INewsDetailPresenter;
import nsin.cwwangss.com.module.News.newsdetail.INewsDetailView;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailPresenter;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.NetUtil;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.share.ShareManager;

import rx.functions.Action1;

public class VideoDetailActivity extends BaseVideoDetailAct  implements INewsDetailView {
    @BindView(R.id.and_img_star)
    protected ImageView and_img_star;
    @BindView(R.id.and_img_msg)
    protected ImageView and_img_msg;
    @BindView(R.id.and_text_msg_count)
    protected TextView and_text_msg_count;

    @BindView(R.id.rl_wifi_tips)
    protected RelativeLayout rl_wifi_tips;
    /**
     * Views of the header row. They are looked up in initHeadView and stay null until it has run.
     */
    protected TextView top_title;
    protected TextView top_src;
    protected TextView top_time;

    protected TextView tv_upnum;
    protected TextView tv_downnum;
    protected ImageView iv_like_article;
    protected ImageView iv_unlike_article;

    private NewsDetailListAdapter mAdapter;
    /**
     * Items shown by mAdapter. Because the header view holds adapter position 0, the item at index
     * i in dataList shows at adapter position i + 1; zanSucess and commntSucess subtract 1 for
     * this reason.
     */
    ArrayList<MultiItemEntity> dataList = new ArrayList<>();

    /**
     * Replaced in onCreate by the "aid" intent extra, which is null when the extra is missing.
     */
    private String aid = "3";
    private String type = "1";
    private String img_thumbe = "";
    /**
     * Set to dataList.size() just after the comment title is appended. That equals the title's
     * adapter position. For example, with one title and three recommendations, the comment title
     * sits at index 4, so the value is 5. It stays -1 while no comment section exists.
     */
    private int comitAdapterPos = -1;


    /**
     * Holds the most recently loaded bean. While it is null, no data has arrived yet, and
     * OnloadDataSucess uses that to run its first-load-only steps.
     */
    private NewsDetailBean mdetailBean = null;
    /**
     * Shared by all instances. It goes up in onCreate and down in onDestroy, so it counts the
     * video screens that currently exist.
     */
    static int videoCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoCount++;
        setTitleWithBack("");
        StatusBarUtil.setTranslucentForImageView(this, 255, null);

        // 149dp converted to pixels for the inherited extraHeight field.
        extraHeight = MUIUtil.dip2px(mcontext, 149);

        aid = getIntent().getStringExtra("aid");

        // type keeps its default "1" unless the intent carries a "type" extra.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        img_thumbe = getIntent().getStringExtra("img_thumbe");
        if (img_thumbe == null) {
            img_thumbe = "";
        }


        // The presenter has to exist before initRecycleView, which casts it for the adapter, and
        // before loadDatas.
        mPresenter = new NewsDetailPresenter(this);

        // initRecycleView must come first, because initHeadView adds the header to mAdapter.
        initRecycleView();
        initHeadView();

        initLoaclView();

        // On a connected network that is not wifi, the tips panel is shown straight away. Playback
        // then waits for btn_continuanceClick.
        if (NetUtil.isNetworkAvailable(mcontext)&&!NetUtil.getNetworkTypeName(mcontext).equals("wifi"))
        {
            rl_wifi_tips.setVisibility(View.VISIBLE);
        }

        loadDatas(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_detail_player;
    }


    private void initRecycleView() {


        mAdapter = new NewsDetailListAdapter(dataList, this, (NewsDetailPresenter) mPresenter);
        // Touching the list hides an open comment input. The listener returns false so that the
        // list still receives the touch and scrolls.
        rv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (and_lin_edt.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                }
                return false;
            }
        });
        rv_list.setAdapter(mAdapter);

    }

    private void initLoaclView() {
        // Star clicks are throttled to one per second and unsubscribed with the activity
        // lifecycle. A collect request is sent only when SessionUtil.checkLogin passes.
        RxView.clicks(and_img_star).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                        if (SessionUtil.checkLogin(mcontext)) {
                            ((INewsDetailPresenter) mPresenter).collectArticle();
                        }
                    }
                });
    }

    private void initHeadView() {
        // The header is inflated against the list's parent to get layout params, but it is not
        // attached there; the adapter adds it as its header instead.
        View headerView = getLayoutInflater().inflate(R.layout.layout_videodetailtop, (ViewGroup) rv_list.getParent(), false);
        top_title = (TextView) headerView.findViewById(R.id.top_title);
        top_src = (TextView) headerView.findViewById(R.id.top_src);
        top_time = (TextView) headerView.findViewById(R.id.top_time);

        LinearLayout lt_like_article = (LinearLayout) headerView.findViewById(R.id.lt_like_article);
        LinearLayout lt_unlike_article = (LinearLayout) headerView.findViewById(R.id.lt_unlike_article);

        lt_like_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((INewsDetailPresenter) mPresenter).thumbsUpArticle();
            }
        });
        lt_unlike_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((INewsDetailPresenter) mPresenter).thumbsDownArticle();
            }
        });


        tv_upnum = (TextView) headerView.findViewById(R.id.tv_upnum);
        tv_downnum = (TextView) headerView.findViewById(R.id.tv_downnum);

        iv_like_article = (ImageView) headerView.findViewById(R.id.iv_like_article);
        iv_unlike_article = (ImageView) headerView.findViewById(R.id.iv_unlike_article);


        mAdapter.addHeaderView(headerView);


    }

    @Override
    protected void loadDatas(boolean isEmpty) {
        // isEmpty is ignored, and the presenter is always asked with false.
        mPresenter.getData(false);
    }


    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The draft is cleared on every show or hide. A reply shows "@name:" as the hint; anything
        // else, including a null config, gets the default hint.
        and_edt_comment.setText("");

        if (commentConfig != null && (CommentConfig.Type.REPLY_CMT.equals(commentConfig.getCommentType()) || CommentConfig.Type.REPLY_CMT_CMT.equals(commentConfig.getCommentType())))
            and_edt_comment.setHint("@" + commentConfig.getName() + ":");
        else
            and_edt_comment.setHint("说点什么吧...");

        updateEditTextVisible(visibility, commentConfig);
    }


    /**
     * pos is an adapter position, so pos - 1 is the comment's dataList index. The like is applied
     * locally by setting the state to "1" and adding one to the count.
     */
    @Override
    public void zanSucess(int pos) {
        ((NewsDetailBean.Comment) dataList.get(pos - 1)).setZan_state("1");
        ((NewsDetailBean.Comment) dataList.get(pos - 1)).setThumbs_number(((NewsDetailBean.Comment) dataList.get(pos - 1)).getThumbs_number() + 1);
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void thumbsUpArticleSucess() {
        // Before any data has loaded this does nothing. After that, it adds one to the cached
        // count and shows it without reloading.
        if (mdetailBean != null) {

            mdetailBean.getInfo().setUp_cnt(mdetailBean.getInfo().getUp_cnt() + 1);
            tv_upnum.setText(mdetailBean.getInfo().getUp_cnt() + "喜欢");
            tv_upnum.setTextColor(getResources().getColor(R.color.article_like_press));
            iv_like_article.setImageResource(R.mipmap.artcle_like_press);

        }
    }

    @Override
    public void thumbsDownArticleSucess() {
        // Only the dislike icon and colour change; the count text is left as it is.
        iv_unlike_article.setImageResource(R.mipmap.artcle_unlike_press);
        tv_downnum.setTextColor(getResources().getColor(R.color.article_unlike_press));
    }

    @Override
    public void collectArticleSucess(boolean isCollect) {
        and_img_star.setSelected(isCollect);
    }


    @Override
    public int getScreenheight() {
        return MUIUtil.getScreenHeight(mcontext);
    }

    @Override
    public void OnloadDataSucess(NewsDetailBean mbean) {

        //记录视频播放量
        videoReadId=mbean.getInfo().getRead_id();
        video_percent=mbean.getInfo().getVideo_percent();
        // The header fields and the like count are refreshed on every load, not only the first.
        top_title.setText(mbean.getInfo().getTitle());
        top_src.setText(mbean.getInfo().getName());
        top_time.setText(mbean.getInfo().getPublish_time());

        tv_upnum.setText(mbean.getInfo().getUp_cnt() + "喜欢");

        // The badge's visibility is set only on the first load. Later loads change only its text
        // and leave visibility to scollChange.
        if (mbean.getInfo().getCom_cnt() > 0) {
            if (mdetailBean == null)
                and_text_msg_count.setVisibility(View.VISIBLE);
            and_text_msg_count.setText("" + mbean.getInfo().getCom_cnt());
        } else {
            if (mdetailBean == null)
                and_text_msg_count.setVisibility(View.INVISIBLE);
            and_text_msg_count.setText("");
        }

        //喜欢
        if (mbean.getInfo().getIs_up().equals("1")) {
            iv_like_article.setImageResource(R.mipmap.artcle_like_press);
            tv_upnum.setTextColor(getResources().getColor(R.color.article_like_press));
        } else {
            iv_like_article.setImageResource(R.mipmap.artcle_like);
            tv_upnum.setTextColor(getResources().getColor(R.color.text_gray2));
        }

        //不喜欢
        if (mbean.getInfo().getIs_down().equals("1")) {
            iv_unlike_article.setImageResource(R.mipmap.artcle_unlike_press);

            tv_downnum.setTextColor(getResources().getColor(R.color.article_unlike_press));
        } else {
            iv_unlike_article.setImageResource(R.mipmap.artcle_unlike);
            tv_downnum.setTextColor(getResources().getColor(R.color.text_gray2));
        }

        //是否收藏该文章
        if (mbean.getInfo().getIs_col().equals("1")) {
            and_img_star.setSelected(true);
        } else {
            and_img_star.setSelected(false);
        }

        // dataList is rebuilt from scratch on each load. For example, three recommendations and
        // two comments give [title, r1, r2, r3, title, c1, c2, more], with comitAdapterPos = 5.
        dataList.clear();

        //推荐文章
        NewsDetailBean.DetailTitle item_rec= new  NewsDetailBean.DetailTitle();
        item_rec.setTitle("相关推荐");
        dataList.add(item_rec);
        dataList.addAll(mbean.getRecommend());


        //最新评论
        if (mbean.getComment() != null && mbean.getComment().size() > 0) {
            NewsDetailBean.DetailTitle item_comment= new  NewsDetailBean.DetailTitle();
            item_comment.setTitle("最新评论");
            dataList.add(item_comment);
            comitAdapterPos = dataList.size();
            dataList.addAll(mbean.getComment());
            //更多评论的按钮
            dataList.add(new NewsDetailBean.DetailCmtMore());
        }


        // A full refresh, because the whole list was replaced.
        mAdapter.notifyDataSetChanged();



        // The player is set up only on the first load, using the thumbnail, the content and the
        // title. It starts by itself on wifi; on any other network the tips panel is shown
        // instead.
        if (mdetailBean == null) {

            initVideoBuild(img_thumbe, mbean.getInfo().getContent(),mbean.getInfo().getTitle());
            if (NetUtil.getNetworkTypeName(mcontext).equals("wifi"))
            {
                detailPlayer.startPlayLogic();
            }
            else
            {
                rl_wifi_tips.setVisibility(View.VISIBLE);
            }
        }

        // The bean is stored last, so the mdetailBean null checks above still see this as the
        // first load.
        mdetailBean = mbean;
    }

    @OnClick(R.id.btn_continuance)
    public void btn_continuanceClick() {
        // Hides the wifi tips and starts playback when the user chooses to continue. Any exception
        // from either call is ignored.
        try {
            rl_wifi_tips.setVisibility(View.GONE);
            detailPlayer.startPlayLogic();
        } catch (Exception e) {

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

    @Override
    public void startCommontDetail(String comentid) {
        // Opens the comment detail screen for this article, with detailType 2.
        Intent miten = new Intent(mcontext, CommentDetailActivity.class);
        miten.putExtra("aid", aid);
        miten.putExtra("comentid", comentid);
        miten.putExtra("detailType", 2);
        startActivity(miten);
    }

    @OnClick(R.id.and_img_msg)
    public void and_img_msgClick() {
        // Nothing happens until a comment section exists. Once the last visible row has reached
        // the comment title, the list jumps back to the top; otherwise it jumps to the comment
        // title.
        if (comitAdapterPos > 0) {
            if (lastVisibleItemPosition >= comitAdapterPos) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(comitAdapterPos, 0);
            }
        }
    }

    @Override
    public void startCommontListact() {
        // Opens the comment list through NewsDetailActivity with detailType 1, passing the current
        // star state along.
        Intent miten = new Intent(mcontext, NewsDetailActivity.class);

        miten.putExtra("aid", aid);
        miten.putExtra("collectState", and_img_star.isSelected());
        miten.putExtra("detailType", 1);
        startActivity(miten);
    }

    @Override
    public void startNewsDetail(NewsDetailBean.Recmend item) {

        // A negative show_type opens the item's source in the web screen. show_type 3 opens
        // another video screen. Every other value opens the article screen with detailType 0.
        if (item.getShow_type() < 0) {
            Intent mintent = new Intent(mcontext, CommonHtmlActivity.class);
            mintent.putExtra("title", item.getTitle());
            mintent.putExtra("htmlurl", item.getSource());
            startActivity(mintent);
        } else {
            if (item.getShow_type() == 3) {
                Intent miten = new Intent(mcontext, VideoDetailActivity.class);
                miten.putExtra("aid", item.getId());
                miten.putExtra("img_thumbe", "");
                miten.putExtra("type", "1");
                startActivity(miten);

                // The new screen's onCreate runs later, so here the count covers only screens
                // already created. For example, a third video screen (videoCount 3) finishes
                // itself after opening the next video, while a second one stays.
                if (videoCount>2) {
                    finish();
                }
            } else {
                Intent miten = new Intent(mcontext, NewsDetailActivity.class);
                miten.putExtra("aid", item.getId());
                miten.putExtra("type", "1");
                miten.putExtra("detailType", 0);
                startActivity(miten);

            }

        }
    }

    @Override
    public void commntSucess(NewsDetailBean.Comment comment, CommentConfig cmtconfig) {
        // Without a config, nothing is updated and the input stays as it is.
        if (cmtconfig == null) {
            return;
        }
        updateEditTextBodyVisible(View.GONE, cmtconfig);

        // A reply replaces the comment it was made under: it goes at adapterPosition - 1 in
        // dataList and is redrawn at adapterPosition.
        if (cmtconfig.getCommentType().equals(CommentConfig.Type.REPLY_CMT) || cmtconfig.getCommentType().equals(CommentConfig.Type.REPLY_CMT_CMT)) {
            //回复评论或者回复评论里面的评论
            dataList.set(cmtconfig.getAdapterPosition() - 1, comment);
            mAdapter.notifyItemChanged(cmtconfig.getAdapterPosition());
        } else if (cmtconfig.getCommentType().equals(CommentConfig.Type.REPLY_ARTICLE)) {

            //评论文章
            // insertPos ends one past the first comment item, or at the list size if there is none
            int insertPos;
            for (insertPos = 0; insertPos < dataList.size(); insertPos++) {
                if (dataList.get(insertPos).getItemType() == NewsDetailListAdapter.TYPE_NEWSDETAIL_2) {
                    insertPos++;
                    break;
                }
            }
            // If the first comment is at index 5, insertPos is 6. The new comment goes in at index
            // 5, ahead of the older ones, and is announced at adapter position 6, and the rows
            // after it are refreshed. If no comment is found and the last item has
            // TYPE_NEWSDETAIL_1, a comment title and the comment are appended. If neither case
            // holds, nothing is inserted.
            if (insertPos > 0) {
                if (dataList.get(insertPos - 1).getItemType() == NewsDetailListAdapter.TYPE_NEWSDETAIL_2) {
                    dataList.add(insertPos - 1, comment);
                    mAdapter.notifyItemInserted(insertPos);
                    if (insertPos != dataList.size()) {
                        mAdapter.notifyItemRangeChanged(insertPos, dataList.size() - insertPos);
                    }

                    linearLayoutManager.scrollToPositionWithOffset(insertPos, 0);
                } else if (dataList.get(insertPos - 1).getItemType() == NewsDetailListAdapter.TYPE_NEWSDETAIL_1) {
                    NewsDetailBean.DetailTitle item_comment= new  NewsDetailBean.DetailTitle();
                    item_comment.setTitle("最新评论");
                    dataList.add( item_comment);
                    comitAdapterPos = dataList.size();
                    dataList.add(comment);
                    mAdapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPositionWithOffset(dataList.size(), 0);
                }
            } else {

                // insertPos is 0 only when dataList is empty, so the comment becomes the first
                // item.
                dataList.add(0, comment);
                mAdapter.notifyItemInserted(0);
                linearLayoutManager.scrollToPositionWithOffset(0, 0);

            }
        }
    }

    @Override
    public void getCommentListSucess(CommentListBean mlistbean) {

    }

    @OnClick(R.id.and_img_share)
    public void shareArticle() {
        // Sharing goes ahead only when the loaded config has a non-empty list of Android share
        // paths.
        if (mdetailBean != null && mdetailBean.getConfig() != null && mdetailBean.getConfig().getAndroid_share_path() != null && mdetailBean.getConfig().getAndroid_share_path().size() != 0)
            ShareManager.articleShare(this, aid, type, mdetailBean.getConfig().getAndroid_share_path());
    }

    @OnClick(R.id.and_text_comment)
    public void onAticleCmtClick() {
        // A comment on the article itself uses adapter position -1, the name "我" and "0" for the
        // main, parent and parent-user ids.
        CommentConfig config = new CommentConfig();
        config.setAdapterPosition(-1);
        config.setCommentType(CommentConfig.Type.REPLY_ARTICLE);
        config.setName("我");
        config.setMain_id("0");
        config.setParent_id("0");
        config.setParent_uid("0");

        updateEditTextBodyVisible(View.VISIBLE, config);
    }

    @OnClick(R.id.and_btn_send)
    public void onSendClick() {
        // The send button does nothing unless an input config has been set. Blank text is
        // rejected. A config whose parent uid matches the "uid" preference is rejected and the
        // input is hidden. Only otherwise is the trimmed text sent.
        if (mCommentConfig != null) {
            if (and_edt_comment.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请输入评论内容！");
            } else if (mCommentConfig.getParent_uid().equals(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))) {
                ToastUtils.showToast("不能对自己的进行评论！");
                updateEditTextBodyVisible(View.GONE, null);
            } else {
                mCommentConfig.setReplyContent(and_edt_comment.getText().toString().trim());
                ((NewsDetailPresenter) mPresenter).addComment(mCommentConfig, aid);
            }
        }
    }


    @Override
    protected int scollChange() {
        // After the last visible row reaches the comment title, the message icon turns into a back
        // icon and the count badge is hidden; before that, the normal icon comes back and the
        // badge is shown if there are comments. No change happens until a comment section and data
        // exist. It always returns 0.
        if (comitAdapterPos > 0) {
            if (mdetailBean != null) {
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
        }
        return 0;
    }
    @Override
    protected void onDestroy() {
        // When data was loaded with a read id, a leave report is sent with mresumeTime divided by
        // 1000 and truncated ("0" when not positive; 2500 gives "2") and with playTime.
        if (mPresenter != null&&mdetailBean!=null) {
            if (StringUtils.isNotEmpty(mdetailBean.getInfo().getRead_id())) {
                ((INewsDetailPresenter) mPresenter).appLeaveArticle(mdetailBean.getInfo().getRead_id(),(int)(mresumeTime/1e3)<=0?"0":""+(int)(mresumeTime/1e3),""+playTime);
            }
        }
        super.onDestroy();
        // The count goes down after the base teardown, matching the increment in onCreate.
        videoCount--;
    }

    @Override
    public int finishView() {
        // Closes the screen and always returns 0.
        finish();
        return 0;
    }
}
