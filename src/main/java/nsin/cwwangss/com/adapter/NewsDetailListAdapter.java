/*
 * Builds the list under a news article from four row kinds: recommended news, comments with their
 * replies, section titles and a "see more" row. Every tap goes to the INewsDetailPresenter, which
 * opens a recommended item, likes a comment, opens a reply box described by a CommentConfig, opens
 * a comment's detail or opens the full comment list. Likes and replies go ahead only when
 * SessionUtil.checkLogin passes. Each comment row nests a CommentListView with its own
 * CommentAdapter. When the server count exceeds the loaded replies, a marker child of type 1 is
 * added to the comment's own list, and tapping that marker opens the comment detail.
 */
package nsin.cwwangss.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.logger.Logger;

import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.module.News.newsdetail.CommentConfig;
import nsin.cwwangss.com.module.News.newsdetail.INewsDetailPresenter;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.Tools;
import nsin.cwwangss.com.widget.CommentListView;

public class NewsDetailListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used for Glide and cast to Activity for the login checks, so it must be an Activity.
     */
    private Context mcontext;

    private List<MultiItemEntity> mdatalist;
    public static final int TYPE_NEWSDETAIL_1 = 1; //推荐新闻
    public static final int TYPE_NEWSDETAIL_2 = 2; //最新评论
    public static final int TYPE_NEWSDETAIL_3 = 3; //新闻标题
    public static final int TYPE_NEWSDETAIL_4 = 4; //查看更多


    /**
     * May be null; every click handler checks it and does nothing when it is.
     */
    private INewsDetailPresenter mPresenter;
    public NewsDetailListAdapter(List<MultiItemEntity> data, Context context,INewsDetailPresenter presenter) {
        super(data);
        mcontext = context;
        mPresenter = presenter;
        MUIUtil.getScreenWidth(AndroidApplication.getContext());
        addItemType(TYPE_NEWSDETAIL_1, R.layout.item_newsdetai_recmd);
        addItemType(TYPE_NEWSDETAIL_2, R.layout.item_comment_reply);
        addItemType(TYPE_NEWSDETAIL_3, R.layout.item_news_detail_title);
        addItemType(TYPE_NEWSDETAIL_4, R.layout.item_comment_more);
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_NEWSDETAIL_1:
                final NewsDetailBean.Recmend mrecmend = (NewsDetailBean.Recmend) item;
                holder.setText(R.id.inew_text_title, mrecmend.getTitle());
                holder.setOnClickListener(R.id.lt_news_rec, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.startNewsDetail(mrecmend);
                        }
                    }
                });
                // 新闻，视频
                if (mrecmend.getShow_type() == 3){
                    holder.setGone(R.id.inew_img_play,true);
                    holder.setText(R.id.inew_text_video_time,mrecmend.getGmt_create());
                }else{
                    holder.setGone(R.id.inew_img_play,false);
                }
                // Only the first picture is loaded, and only when one exists; else the placeholder,
                // not a recycled row's earlier picture.
                if(mrecmend.getPic()!=null&&mrecmend.getPic().size()>0){
                    Glide.with(mcontext).load(mrecmend.getPic().get(0))
                            .centerCrop().dontAnimate()
                            .placeholder(R.mipmap.img_news_default)
                            .into((ImageView) holder.getView(R.id.inew_img_pic));
                }else {
                    Glide.clear((ImageView) holder.getView(R.id.inew_img_pic));
                    holder.setImageResource(R.id.inew_img_pic, R.mipmap.img_news_default);
                }

                break;
            case TYPE_NEWSDETAIL_2:
                // Captured at bind time, so the like and reply handlers pass the presenter the
                // row's place as of its last bind.
                final int adapterPosition = holder.getAdapterPosition();
                final NewsDetailBean.Comment mcoment = (NewsDetailBean.Comment) item;
                //网络图片
                Glide.with(mcontext).load(mcoment.getHeadpic())
                        .override(MUIUtil.dip2px(mcontext,30),MUIUtil.dip2px(mcontext,30))
                        .error(R.mipmap.login_sj_white_new)
                        .centerCrop().dontAnimate()
                        .into((ImageView)holder.getView(R.id.icomment_img_avatar));
                holder.setText(R.id.icomment_text_name, mcoment.getUsername());
                // Counts are turned into strings first, since an int passed to setText would be
                // taken as a string resource id.
                holder.setText(R.id.icomment_text_agree, ""+mcoment.getThumbs_number());
                holder.setText(R.id.icomment_text_time, mcoment.getGmt_create());
                holder.setText(R.id.icomment_text_comment, Tools.toURLDecoded(mcoment.getContent()));
                holder.setText(R.id.icomment_text_location, mcoment.getGps());
                holder.setText(R.id.icomment_text_count, ""+mcoment.getReply_number());
                // zan_state "1" shows the pressed icon; any other state, an empty one too, the normal one.
                holder.setImageResource(R.id.iv_agree,"1".equals(mcoment.getZan_state())?R.drawable.icon_agree_press:R.drawable.icon_agree_normal);
                holder.setOnClickListener(R.id.lt_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            // Likes only when checkLogin returns true; the presenter gets the
                            // comment id and this row's position.
                            if(SessionUtil.checkLogin((Activity)mcontext)) mPresenter.agreeCommont(mcoment.getId(),adapterPosition);
                        }
                    }
                });
                holder.setOnClickListener(R.id.icomment_text_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            if(SessionUtil.checkLogin((Activity)mcontext)){
                                // Reply to a top-level comment: main_id and parent_id both hold
                                // its id, parent_uid holds its author, and name is set to the
                                // author's name.
                                CommentConfig config = new CommentConfig();
                                config.setAdapterPosition(adapterPosition);
                                Logger.w("------icomment_text_comment---adapterPosition------------" +config.adapterPosition);
                                config.setCommentType(CommentConfig.Type.REPLY_CMT);
                                config.setName(mcoment.getUsername());
                                config.setMain_id(mcoment.getId());
                                config.setParent_id(mcoment.getId());
                                //被回复ID
                                config.setParent_uid(mcoment.getUid());

                                mPresenter.showEditTextBody(config);
                            }

                        }
                    }
                });


                /*****************我是评论回复的分隔线***********************/
                /*评论回复*/
                if (mcoment.getChild() != null && mcoment.getChild().size() !=0) {
                    // The reply block is shown only when the comment has replies, so a reused row
                    // drops an earlier comment's replies.
                    holder.setGone(R.id.lt_comnt,true);
                    CommentListView commentList = holder.getView(R.id.commentList);
                    // A new CommentAdapter is made on every bind and fed this comment's child list
                    // directly.
                    CommentAdapter commentAdapter = new CommentAdapter(mcontext);
                    commentList.setAdapter(commentAdapter);
                    commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int commentPosition) {
                            // Login is checked before either branch, so the marker row needs it
                            // too.
                            if (!SessionUtil.checkLogin((Activity)mcontext)) return;
                            if (mPresenter != null) {
                                // Type 0 is an ordinary reply: the new reply keeps the top comment
                                // as main_id and targets the tapped reply's id and author. Any
                                // other type, such as the marker added below, opens the comment
                                // detail instead.
                                if(mcoment.getChild().get(commentPosition).getChildType()==0){
                                    CommentConfig config = new CommentConfig();
                                    config.setAdapterPosition(adapterPosition);
                                    Logger.w("------getAdapterPosition---adapterPosition------------" +config.adapterPosition +"-commentPosition-"+ commentPosition);
                                    config.setCommentPosition(commentPosition);
                                    config.commentType = CommentConfig.Type.REPLY_CMT_CMT;
                                    config.setName(mcoment.getChild().get(commentPosition).getUsername());
                                    config.setMain_id(mcoment.getId());
                                    config.setParent_id(mcoment.getChild().get(commentPosition).getId());
                                    //被回复ID
                                    config.setParent_uid(mcoment.getChild().get(commentPosition).getUid());
                                    mPresenter.showEditTextBody(config);
                                }else{
                                    mPresenter.startCommontDetail(mcoment.getId());
                                }

                            }
                        }
                    });
                    // 加入更多评论-查看更多
                    if (mcoment.getChild_count() > mcoment.getChild().size()) {
                        NewsDetailBean.CommentChild child_more = new NewsDetailBean.CommentChild();
                        if(mcoment.getChild().get(mcoment.getChild().size()-1).getChildType() !=1){
                            child_more.setChildType(1);
                            // The marker goes into the comment's own list, so it stays there
                            // across rebinds.
                            mcoment.getChild().add(child_more);
                        }
                    }
                    commentAdapter.setDatas(mcoment.getChild());
                    commentAdapter.notifyDataSetChanged();
                }else{
                    holder.setGone(R.id.lt_comnt,false);
                }

                break;
            case TYPE_NEWSDETAIL_3:
                // Section title row: only the title text.
                holder.setText(R.id.tv_title, ((NewsDetailBean.DetailTitle)item).getTitle());
                break;
            case TYPE_NEWSDETAIL_4:
                NewsDetailBean.DetailCmtMore cmtMore = ((NewsDetailBean.DetailCmtMore)item);
                if(cmtMore.isHaveComent()){
                    holder.setText(R.id.icomment_more, "查看更多~");
                }else{
                    holder.setText(R.id.icomment_more, "查看更多~");
                }
                holder.setOnClickListener(R.id.icomment_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            // Tapping "see more" opens the full comment list through the
                            // presenter.
                            mPresenter.startCommontListact();
                        }
                    }
                });
                break;
        }
    }
}
