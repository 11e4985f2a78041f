/*
 * Shows one comment with its replies, and lets the user reply to the comment or to any reply, or
 * like the comment. initViews reads the article id and comment id from the intent, builds the
 * adapter, adds a header view for the main comment, and then requests page 1. Each page from
 * appCommentInfo fills the header and adds replies to dataList, and currIndex tracks the page.
 * Tapping the header text or a reply builds a CommentConfig naming whom to answer and opens the
 * inherited input bar. onSendClick posts the reply and appends the returned child to the list.
 */
package nsin.cwwangss.com.module.News.commontDetail;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.CommontDetailAdapter;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.CommentAddBean;
import nsin.cwwangss.com.api.bean.CommentDetailBean;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.News.base.BaseComntActivity;
import nsin.cwwangss.com.module.News.newsdetail.CommentConfig;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.utils.Tools;

import rx.functions.Action0;

/**
 * 评论详情
 */

public class CommentDetailActivity extends BaseComntActivity {
    @BindView(R.id.and_img_star)
    ImageView and_img_star;
    @BindView(R.id.and_img_share)
    ImageView and_img_share;
    @BindView(R.id.and_img_msg)
    ImageView and_img_msg;
    private CommontDetailAdapter mAdapter;
    ArrayList<MultiItemEntity> dataList = new ArrayList<>();
    private String id = ""; //评论ID
    /**
     * Page number sent to the server, starting at 1. Load more raises it before each request, and
     * a failed later page lowers it again.
     */
    private int currIndex = 1;
    private int pageNum = 10;
    /**
     * Stays "0" until a page loads, then holds the main comment's id, which is used as main_id
     * when replying to a reply.
     */
    private String main_id ="0";
    /**
     * Article id from the intent, sent with every reply.
     */
    private String aid = "";

    /**
     * Null until the first successful load; the like and header-reply actions do nothing before
     * then.
     */
    private CommentDetailBean commentDetailBean = null;
    /**
     * Header views, found in initHeadView and filled on each successful load.
     */
    TextView icomment_text_name;
    TextView icomment_text_agree;
    TextView icomment_text_time;
    TextView icomment_text_comment;
    TextView icomment_text_location;
    ImageView icomment_img_avatar;
    ImageView iv_agree;
    private  boolean isPostAgree = false;//避免重复添加点赞接口

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
         aid = getIntent().getStringExtra("aid");
        id = getIntent().getStringExtra("comentid");
        setTitleWithBack("评论详情");
        and_img_share.setVisibility(View.GONE);
        and_img_star.setVisibility(View.GONE);
        and_img_msg.setVisibility(View.GONE);
        // The adapter has to exist before initHeadView adds the header to it. Both must come
        // before loadDatas, whose success handler writes into the header views.
        initRecycleView();
        initHeadView();
        loadDatas(false);
        initExtraHeight();
    }

    @Override
    protected int scollChange() {
        return 0;
    }

    private void initExtraHeight() {


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initHeadView() {
        // Inflated against the list's parent without attaching, so it gets that parent's layout
        // params but is placed only as the adapter header.
        View view = getLayoutInflater().inflate(R.layout.item_cmt_detailtop, (ViewGroup) rv_list
                .getParent(), false);
        icomment_text_name = (TextView) view.findViewById(R.id.icomment_text_name);
        icomment_text_agree = (TextView) view.findViewById(R.id.icomment_text_agree);
        icomment_text_time = (TextView) view.findViewById(R.id.icomment_text_time);
        icomment_text_comment = (TextView) view.findViewById(R.id.icomment_text_comment);
        icomment_text_location = (TextView) view.findViewById(R.id.icomment_text_location);
        icomment_img_avatar = (ImageView) view.findViewById(R.id.icomment_img_avatar);
        iv_agree = (ImageView) view.findViewById(R.id.iv_agree);

        icomment_text_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAticleCmtClick();
            }
        });
        //点赞
        iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeCommont();
            }
        });


        mAdapter.addHeaderView(view);
        // Keeps the header visible while the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
    }

    private void initRecycleView() {
        mAdapter = new CommontDetailAdapter(dataList);
        mAdapter.setNewData(dataList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the list closes an open input bar; returning false lets the same touch
                // still scroll the list.
                if (and_lin_edt.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                }
                return false;
            }
        });
        //使用库默认加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.w("=======loadmoreeeee===============" + currIndex);
                // The page is raised before the request, and initdata's failure path lowers it
                // back.
                currIndex++;
                initdata();
            }
        }, rv_list);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());

        //条目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {

                    //如果点击的是子回复评论
                    if (dataList.get(position).getItemType() == CommontDetailAdapter.TYPE_COMMENTDETAIL_1) {
                        // Only reply items open the input bar; taps on other item types are
                        // ignored.
                        CommentConfig config = new CommentConfig();
                        //使用包含头部布局的真实position
                        config.setAdapterPosition(position + 1);
                        Logger.w("------getAdapterPosition---adapterPosition------------" + config.adapterPosition);
                        // position indexes dataList, and the cast expects TYPE_COMMENTDETAIL_1
                        // items to be CommentChild; any exception here ends in the catch below.
                        NewsDetailBean.CommentChild mitem = (NewsDetailBean.CommentChild)
                                dataList.get(position);
                        config.setCommentPosition(position);
                        config.commentType = CommentConfig.Type.REPLY_CMT_CMT;
                        config.setName(mitem.getUsername());
                        // A reply to a reply keeps the main comment as main_id and names that
                        // reply as the parent.
                        config.setMain_id(CommentDetailActivity.this.main_id);
                        config.setParent_id(mitem.getId());//回复他的ID
                        config.setParent_uid(mitem.getUid());
                        updateEditTextBodyVisible(View.VISIBLE, config);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rv_list.setAdapter(mAdapter);
    }

    /**
     * 加载评论详情
     */
    private void initdata() {
        // Request body: the comment id and the 1-based page.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("page", currIndex + "");
        RetrofitService.getsBaseRetrofit()
                .create(INewsApi.class)
                .appCommentInfo(paramsMap)
                .compose(NewsUtils.<BaseBean<CommentDetailBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // While page 1 loads, load more is switched off so the footer cannot fire
                        // during a refresh. It is turned back on once page 1 returns data.
                        if (currIndex == 1) {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }
                })
                //可解决取消请求问题
                .compose(this.<BaseBean<CommentDetailBean>>bindToLife())
                .subscribe(new BaseObserver<CommentDetailBean>() {


                    @Override
                    protected void onSuccees(BaseBean<CommentDetailBean> t) {
                        try {
                            hideLoading();
                            commentDetailBean = t.getServiceData();
                            // Replies to replies use this id as their main_id.
                            main_id = t.getServiceData().getComment_cache().getId();
                            icomment_text_name.setText(t.getServiceData().getComment_cache()
                                    .getUsername());
                            icomment_text_agree.setText(t.getServiceData()
                                    .getComment_cache().getThumbs_number() + "");
                            icomment_text_time.setText(t.getServiceData()
                                    .getComment_cache().getGmt_create());
                            icomment_text_comment.setText(Tools.toURLDecoded(t.getServiceData()
                                    .getComment_cache().getContent()));
                            icomment_text_location.setText(t
                                    .getServiceData()
                                    .getComment_cache()
                                    .getGps());

                            // A zan_state of "1" shows the pressed like icon; an empty value or
                            // any other value shows the normal one.
                            if (StringUtils.isNotEmpty(t.getServiceData().getComment_cache()
                                    .getZan_state()) && t.getServiceData().getComment_cache().getZan_state().equals("1")) {
                                iv_agree.setImageResource(R.drawable.icon_agree_press);

                            } else {
                                iv_agree.setImageResource(R.drawable.icon_agree_normal);
                            }

                            // The avatar is sized to 30dp square and falls back to a local image
                            // on error.
                            Glide.with(mcontext).load(t.getServiceData().getComment_cache()
                                    .getHeadpic()).override(MUIUtil.dip2px(mcontext, 30), MUIUtil
                                    .dip2px(mcontext, 30)).error(R.mipmap
                                    .login_sj_white_new).centerCrop().dontAnimate().into
                                    (icomment_img_avatar);
                            // Page 1 replaces the list; later pages append to it.
                            if (1 == currIndex) {
                                dataList.clear();
                            }
                            dataList.addAll(t.getServiceData().getComment_cache().getChild());
                            mAdapter.notifyDataSetChanged();
                            // This counts all replies loaded so far, not just this page, so an
                            // empty later page still takes the branch below.
                            if (dataList.size() > 0) {
                                if (1 == currIndex) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                                //判断 RECommentlist是否占满一页,如果没有占满一页,不再进行上拉加载更多
                                if (t.getServiceData().getComment_cache().getChild().size() >= t
                                        .getServiceData().getLimit()) {
                                    // A full page, for example 10 replies with a limit of 10,
                                    // means more may follow, so load more stays on for the next
                                    // page.
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // A short page, for example 7 of 10, is the last one: a
                                    // DetailCmtMore item goes after the replies, and
                                    // loadMoreEnd(true) stops further loads and hides the end
                                    // footer.
                                    dataList.add(new NewsDetailBean.DetailCmtMore());
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                //评论占位--为工程添加加载动画效果
                                mAdapter.setEmptyView(R.layout.lay_empty_load_more);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // A page-1 failure keeps currIndex at 1 and reports no load-more failure.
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
    protected void loadDatas(boolean isEmpty) {
        // Resetting to page 1 makes the success handler clear dataList before adding.
        currIndex = 1;
        initdata();
    }

    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        //清空再次回复发帖的内容
        and_edt_comment.setText("");
        // A reply to the main comment or to a reply shows "@name:" as the hint; a null config or
        // any other type shows the default prompt.
        if (commentConfig != null && (CommentConfig.Type.REPLY_CMT.equals
                (commentConfig.getCommentType()) ||
                CommentConfig.Type.REPLY_CMT_CMT.equals(commentConfig.getCommentType()))) {
            and_edt_comment.setHint("@" + commentConfig.getName() + ":");
        } else {
            and_edt_comment.setHint("说点什么吧...");
        }
        // Showing or hiding the bar itself is left to the base class.
        updateEditTextVisible(visibility, commentConfig);
    }


    @OnClick(R.id.and_tv_send)
    public void onSendClick() {
        // With no reply target, sending does nothing.
        if (mCommentConfig != null) {
            // Text that is empty after trimming is refused with a toast.
            if (and_edt_comment.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请输入评论内容！");
                return;
            }
            //判断是否回复自己
            if (mCommentConfig.getParent_uid().equals(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))) {
                // A reply whose parent_uid matches the stored uid is refused, and the bar is
                // closed.
                ToastUtils.showToast("不能对自己的进行评论！");
                updateEditTextBodyVisible(View.GONE, null);
                return;
            }
            mCommentConfig.setReplyContent(and_edt_comment.getText().toString().trim());
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("aid", aid);
            paramsMap.put("type", "2");//评论类型
            paramsMap.put("main_id", mCommentConfig.getMain_id());
            paramsMap.put("parent_id", mCommentConfig.getParent_id());
            paramsMap.put("parent_uid", mCommentConfig.getParent_uid());
            // Content is sent URL-encoded, matching the decoding applied to comment text on load.
            paramsMap.put("content", Tools.toURLEncoded(mCommentConfig.getReplyContent()));

            RetrofitService.getsBaseRetrofit()
                    .create(INewsApi.class)
                    .appAddComment(paramsMap)
                    .compose(NewsUtils.<BaseBean<CommentAddBean>>netSetThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            onLoading();
                        }
                    })
                    //可解决取消请求问题
                    .compose(this.<BaseBean<CommentAddBean>>bindToLife())
                    .subscribe(new BaseObserver<CommentAddBean>() {
                        @Override
                        protected void onSuccees(BaseBean<CommentAddBean> t) {
                            try {
                                onLoadComplete();
                                ToastUtils.showToast("评论成功！");
                                // Only a reply returned by the server is appended; it goes after
                                // everything already in dataList, and the list scrolls toward it.
                                if (t.getServiceData().getChild() != null) {
                                    //将添加的评论添加到列表中
                                    dataList.add(t.getServiceData().getChild());
                                    mAdapter.notifyDataSetChanged();
                                    rv_list.smoothScrollToPosition(dataList.size() - 1);
                                }

                                // The bar is closed after any success, whether or not a reply came
                                // back.
                                updateEditTextBodyVisible(View.GONE, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        protected void onFailure(BaseBean basebean, int errorType) {
                            onLoadComplete();
                        }
                    });
        }
    }

    public void agreeCommont() {
        // Ignores taps while a like request is in flight or before the comment has loaded.
        if(isPostAgree || commentDetailBean == null){
            return;
        }
        // Set before the request and cleared in both callbacks, so only one like request runs at a
        // time.
        isPostAgree = true;
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", commentDetailBean.getComment_cache().getId());
        RetrofitService.getsBaseRetrofit()
                .create(INewsApi.class)
                .thumbsUpComment(paramsMap)
                .compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                //可解决取消请求问题
                .compose(this.<BaseBean<OnlyStateBean>>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                        try {
                            isPostAgree = false;
                            // The count shown is the loaded thumbs_number plus one. A comment
                            // loaded with 5 likes shows 6, and since the bean is not updated,
                            // later likes still show 6.
                            icomment_text_agree.setText((commentDetailBean.getComment_cache().getThumbs_number()+1) +"" );
                            iv_agree.setImageResource(R.drawable.icon_agree_press);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // Clearing the flag on failure as well allows another try.
                        isPostAgree = false;
                    }
                });
    }

    @OnClick(R.id.icomment_text_comment)
    public void onAticleCmtClick() {
        // Does nothing until the comment has loaded.
        if (commentDetailBean != null) {
            CommentConfig config = new CommentConfig();
            // 此评论ID的头部position -1
            config.setAdapterPosition(-1);
            config.setCommentType(CommentConfig.Type.REPLY_CMT);
            config.setName(commentDetailBean.getComment_cache().getUsername());
            // For a reply to the main comment, main_id and parent_id are both that comment's id.
            config.setMain_id(commentDetailBean.getComment_cache().getId());
            config.setParent_id(commentDetailBean.getComment_cache().getId());
            config.setParent_uid(commentDetailBean.getComment_cache().getUid());
            updateEditTextBodyVisible(View.VISIBLE, config);
        }
    }

}
