/*
 * Binds a feed of NewsListBean.News items to row layouts chosen by each item's type, using the
 * multi-item quick adapter. The constructor registers a layout for every type value and derives
 * image sizes from the screen width and dimension resources. convert then fills each row by type,
 * loading pictures with Glide tied to the fragment passed in. The isCollect flag is fixed at
 * construction and decides whether article rows offer a delete text or a shield icon. Both
 * controls report back through the INewsAdapter listener given to setListener.
 */
package nsin.cwwangss.com.adapter;

import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.NewsListBean;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.NesTipsDialog;

/**
 * The base adapter takes a holder's view type from the type value its item reports, so convert can
 * switch on holder.getItemViewType.
 */
public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsListBean.News, BaseViewHolder> {
    /**
     * Positive values are article rows, and each negative value is an ad twin that reuses the same
     * layout. In convert the ad twins hide time, comment count and the delete and shield controls.
     * The numbers do not follow the layout names: TYPE_NEWS_1 (2) uses item_news2, TYPE_NEWS_2 (1)
     * uses item_news4 and TYPE_NEWS_3 (3) uses item_news1.
     */
    public static final int TYPE_NEWS_1 = 2;
    public static final int TYPE_NEWS_2 = 1;
    public static final int TYPE_NEWS_3 = 3; //类型3左边标题，右边1图
    public static final int TYPE_NEWS_4 = 4; //类型4是纯标题
    public static final int TYPE_NEWS_AD_1 = -2;
    public static final int TYPE_NEWS_AD_2 = -1;
    public static final int TYPE_NEWS_AD_3 = -3; //广告3左边标题，右边1图
    public static final int TYPE_NEWS_AD_4 = -4; //广告4是纯标题
    /**
     * convert has no case for this type, so a refresh-tip row shows view_news_update exactly as
     * inflated.
     */
    public static final int TYPE_NEWS_REFRESH_5 = 5; //刷新提示
    /**
     * Bound by the same branch as TYPE_NEWS_3 and treated there as an article row, not an ad.
     */
    public static final int TYPE_NEWS_VIDEO = 6;


    private List<NewsListBean.News> mdatalist;
    /**
     * Every Glide load in convert is started with this fragment, so it must be non-null before the
     * first row binds. setMfragment only affects loads started after the call.
     */
    private Fragment mfragment;
    /**
     * Receives delete and shield actions. It may stay null, in which case clicks do nothing,
     * because each callback checks it first.
     */
    private INewsAdapter mListener;

    /**
     * Set only by the constructor. When true, article rows hide the shield icon and show the
     * delete text; ad rows are unaffected.
     */
    private boolean isCollect = false;//是不是收藏列表

    /**
     * Pixel sizes derived once in the constructor from the screen width and dimension resources.
     */
    private int type_news_1_height;
    private int type_news_1_width;
    private int type_news_2_height;
    private int type_news_2_width;
    private int type_news_3_height;
    private int type_news_3_width;
    /**
     * Fade-in built in the constructor: it sets the view's alpha to 0, then animates it to 1 over
     * 300 ms.
     */
    private ViewPropertyAnimation.Animator animationObject;

    public Fragment getMfragment() {
        return mfragment;
    }

    public void setMfragment(Fragment mfragment) {
        this.mfragment = mfragment;
    }

    /**
     * The data list is handed to the base adapter. Each dimension value read from resources is
     * passed through MUIUtil.dip2px before use.
     */
    public NewsListAdapter(List<NewsListBean.News> data, Fragment mfragment, boolean isCollect) {
        super(data);
        this.mfragment = mfragment;
        this.isCollect = isCollect;
        int screen_width = MUIUtil.getScreenWidth(AndroidApplication.getContext());
        type_news_1_height = MUIUtil.dip2px(AndroidApplication.getContext(), AndroidApplication.getContext().getResources().getDimension(R.dimen.type2_news_img_height));
        // Width of one of three pictures side by side: screen width minus item padding on both
        // sides minus three left margins, divided by 3 and truncated. Example: width 1081, padding
        // 30 and margin 10 give (1081 - 60 - 30) / 3 = 330.33, stored as 330.
        type_news_1_width = (int) ((screen_width - MUIUtil.dip2px(AndroidApplication.getContext(), AndroidApplication.getContext().getResources().getDimension(R.dimen.padding_news_item)) * 2 - MUIUtil.dip2px(AndroidApplication.getContext(), AndroidApplication.getContext().getResources().getDimension(R.dimen.type2_news_img_leftmagin)) * 3) / 3.0);

        type_news_2_height = MUIUtil.dip2px(AndroidApplication.getContext(), AndroidApplication.getContext().getResources().getDimension(R.dimen.type4_news_img_height));
        type_news_2_width = MUIUtil.dip2px(AndroidApplication.getContext(), AndroidApplication.getContext().getResources().getDimension(R.dimen.type4_news_img_width));

        type_news_3_height = MUIUtil.dip2px(AndroidApplication.getContext(), AndroidApplication.getContext().getResources().getDimension(R.dimen.type1_news_img_height));
        // Full-width picture: screen width minus item padding on both sides, e.g. 1080 - 2 × 30 =
        // 1020.
        type_news_3_width = screen_width - MUIUtil.dip2px(AndroidApplication.getContext(), AndroidApplication.getContext().getResources().getDimension(R.dimen.padding_news_item)) * 2;

        // Each ad type reuses its article layout, so the view ids that convert looks up exist for
        // both. convert binds the video type through the TYPE_NEWS_3 branch, writing the same view
        // ids into item_news_video.
        addItemType(TYPE_NEWS_1, R.layout.item_news2);
        addItemType(TYPE_NEWS_2, R.layout.item_news4);
        addItemType(TYPE_NEWS_3, R.layout.item_news1);
        addItemType(TYPE_NEWS_4, R.layout.item_newstext);
        addItemType(TYPE_NEWS_AD_1, R.layout.item_news2);
        addItemType(TYPE_NEWS_AD_2, R.layout.item_news4);
        addItemType(TYPE_NEWS_AD_3, R.layout.item_news1);
        addItemType(TYPE_NEWS_AD_4, R.layout.item_newstext);
        addItemType(TYPE_NEWS_REFRESH_5, R.layout.view_news_update);
        addItemType(TYPE_NEWS_VIDEO, R.layout.item_news_video);


        animationObject = new ViewPropertyAnimation.Animator() {

            @Override
            public void animate(View view) {

                // Alpha is forced to 0 first, so the animation starts from fully transparent even
                // if the view was already visible.
                view.setAlpha(0f);

                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

                fadeAnim.setDuration(300);

                fadeAnim.start();

            }
        };
    }

    public void setListener(INewsAdapter listener) {
        this.mListener = listener;
    }

    /**
     * Branches on the holder's view type. Within each article/ad pair, the article case shows the
     * publish time, the comment count and either the delete or the shield control. The ad case
     * hides those four views, and each of them is set in both cases.
     */
    @Override
    protected void convert(final BaseViewHolder holder, NewsListBean.News item) {
        switch (holder.getItemViewType()) {
            case NewsListAdapter.TYPE_NEWS_1:
            case NewsListAdapter.TYPE_NEWS_AD_1:
                holder.setText(R.id.inew_text_title, item.getTitle());
                holder.setText(R.id.inew_text_from, item.getSource());
                // setGone with false sets the view to GONE, so the type label is hidden for every
                // row of this pair.
                holder.setGone(R.id.inew_text_type, false); //只是先这样
                if (holder.getItemViewType() == NewsListAdapter.TYPE_NEWS_1) {       //显示收藏信息
                    holder.setText(R.id.inew_text_time, item.getGmt_create());

                    // A comment count that is empty or trims to "0" leaves the label INVISIBLE,
                    // keeping its space. Otherwise the label reads, e.g., "12评" for a count of
                    // "12".
                    if (StringUtils.isEmpty(item.getCom_cnt()) || item.getCom_cnt().trim().equals("0")) {
                        holder.setVisible(R.id.inew_text_comment, false);
                    } else {
                        holder.setVisible(R.id.inew_text_comment, true);//或者不可见：INVISIBLE
                        holder.setText(R.id.inew_text_comment, item.getCom_cnt() + "评");
                    }
                    // setGone with true sets the time label VISIBLE.
                    holder.setGone(R.id.inew_text_time, true);

                    /**
                     * 默认 删除操作都是不显示的，只有收藏列表可以按动
                     */
                    if (isCollect) {
                        // In the collect list the shield icon is GONE and the delete text is
                        // shown. Its click reads the holder's adapter position at click time, so a
                        // row that has moved since binding still reports where it is now.
                        holder.setGone(R.id.inew_img_delete, false);
                        holder.setGone(R.id.inew_text_delete, true);
                        holder.setOnClickListener(R.id.inew_text_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.delColect(holder.getAdapterPosition());
                                }
                            }
                        });
                    } else {
                        // Outside the collect list the shield icon shows and the delete text is
                        // GONE.
                        holder.setGone(R.id.inew_img_delete, true);
                        holder.setGone(R.id.inew_text_delete, false);
                    }
                } else {
                    // Ad rows hide the time, the comment count, the shield icon and the delete
                    // text alike.
                    holder.setGone(R.id.inew_text_comment, false);
                    holder.setGone(R.id.inew_text_time, false);
                    holder.setGone(R.id.inew_img_delete, false);
                    holder.setGone(R.id.inew_text_delete, false);
                }
                // Each slot starts from the placeholder, as a recycled row may still show an
                // earlier item's pictures; each of the three loads only if the list has that many
                // entries.
                for (int id : new int[]{R.id.inew_img_pic0, R.id.inew_img_pic1, R.id.inew_img_pic2}) {
                    Glide.clear((ImageView) holder.getView(id));
                    holder.setImageResource(id, R.mipmap.img_news_default_big);
                }
                // Slots are filled in order from the picture list. A list of two loads pic0 and
                // pic1 and leaves pic2 on the placeholder set above; a null list loads nothing.
                if (item.getPic() != null) {
                    if (item.getPic().size() > 0) {
                        // Glide options: centerCrop fills the view and trims the overflow, and
                        // dontAnimate skips the transition. SOURCE keeps the downloaded original
                        // in the disk cache, and the placeholder shows until the image arrives.
                        Glide.with(mfragment)
                                .load(item.getPic().get(0))
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.img_news_default_big)
                                .into((ImageView) holder.getView(R.id.inew_img_pic0));
                    }
                    if (item.getPic().size() > 1) {
                        Glide.with(mfragment)
                                .load(item.getPic().get(1))
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.img_news_default_big)
                                .into((ImageView) holder.getView(R.id.inew_img_pic1));
                    }
                    if (item.getPic().size() > 2) {
                        Glide.with(mfragment)
                                .load(item.getPic().get(2))
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.img_news_default_big)
                                .into((ImageView) holder.getView(R.id.inew_img_pic2));
                    }
                }

                // Attached for article and ad rows alike. A click opens a NesTipsDialog.
                // appShieldArticle is called only when the dialog's confirm callback fires, with
                // the chosen reason and the position read at that moment.
                holder.setOnClickListener(R.id.inew_img_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NesTipsDialog mdia = new NesTipsDialog(mContext);
                        mdia.setMsureClick(new NesTipsDialog.OnSureClick() {
                            @Override
                            public void onClick(String reason) {
                                if (mListener != null) {
                                    mListener.appShieldArticle(holder.getAdapterPosition(), reason);
                                }
                            }
                        });
                        mdia.show();

                    }
                });
                break;
            // Single-picture pair: the same text, comment and control rules as above, with one
            // image view.
            case NewsListAdapter.TYPE_NEWS_2:
            case NewsListAdapter.TYPE_NEWS_AD_2:
                holder.setText(R.id.inew_text_title, item.getTitle());
                holder.setText(R.id.inew_text_from, item.getSource());
                holder.setGone(R.id.inew_text_type, false); //只是先这样
                if (holder.getItemViewType() == NewsListAdapter.TYPE_NEWS_2) {       //显示收藏信息
                    holder.setText(R.id.inew_text_time, item.getGmt_create());

                    if (StringUtils.isEmpty(item.getCom_cnt()) || item.getCom_cnt().trim().equals("0")) {
                        holder.setVisible(R.id.inew_text_comment, false);
                    } else {
                        holder.setVisible(R.id.inew_text_comment, true);//或者不可见：INVISIBLE
                        holder.setText(R.id.inew_text_comment, item.getCom_cnt() + "评");
                    }
                    holder.setGone(R.id.inew_text_time, true);
                    holder.setGone(R.id.inew_img_delete, true);
                    if (isCollect) {
                        holder.setGone(R.id.inew_img_delete, false);
                        holder.setGone(R.id.inew_text_delete, true);
                        holder.setOnClickListener(R.id.inew_text_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.delColect(holder.getAdapterPosition());
                                }
                            }
                        });
                    } else {
                        holder.setGone(R.id.inew_img_delete, true);
                        holder.setGone(R.id.inew_text_delete, false);
                    }
                } else {
                    holder.setGone(R.id.inew_text_comment, false);
                    holder.setGone(R.id.inew_text_time, false);
                    holder.setGone(R.id.inew_img_delete, false);
                    holder.setGone(R.id.inew_text_delete, false);
                }
                // Only the first entry is loaded; further pictures in the list are ignored for
                // this layout.
                if (item.getPic() != null && item.getPic().size() > 0) {
                    Glide.with(mfragment)
                            .load(item.getPic().get(0))
                            .dontAnimate()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.img_news_default_big)
                            .into((ImageView) holder.getView(R.id.inew_img_pic));
                } else {
                    // No picture: the placeholder, not the picture of a recycled row's earlier item.
                    Glide.clear((ImageView) holder.getView(R.id.inew_img_pic));
                    holder.setImageResource(R.id.inew_img_pic, R.mipmap.img_news_default_big);
                }

                holder.setOnClickListener(R.id.inew_img_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NesTipsDialog mdia = new NesTipsDialog(mContext);
                        mdia.setMsureClick(new NesTipsDialog.OnSureClick() {
                            @Override
                            public void onClick(String reason) {
                                if (mListener != null) {
                                    mListener.appShieldArticle(holder.getAdapterPosition(), reason);
                                }
                            }
                        });
                        mdia.show();
                    }
                });
                break;
            // Large-picture pair plus video rows. Video rows take the article path below, showing
            // time, comments and controls.
            case NewsListAdapter.TYPE_NEWS_3:
            case NewsListAdapter.TYPE_NEWS_AD_3:
            case TYPE_NEWS_VIDEO:
                holder.setText(R.id.inew_text_title, item.getTitle());
                holder.setText(R.id.inew_text_from, item.getSource());

                // Video length text is shown as given. An empty value or one that trims to "0"
                // makes the label GONE, collapsing its space, unlike the comment label, which goes
                // INVISIBLE.
                if (StringUtils.isEmpty(item.getVideo_length()) || item.getVideo_length().trim().equals("0")) {
                    holder.setGone(R.id.inew_text_video_time, false);
                } else {
                    holder.setGone(R.id.inew_text_video_time, true);//或者不可见：INVISIBLE
                    holder.setText(R.id.inew_text_video_time, item.getVideo_length());
                }

                if (holder.getItemViewType() == NewsListAdapter.TYPE_NEWS_3 || holder.getItemViewType() == TYPE_NEWS_VIDEO) { //显示收藏信息
                    holder.setText(R.id.inew_text_time, item.getGmt_create());

                    if (StringUtils.isEmpty(item.getCom_cnt()) || item.getCom_cnt().trim().equals("0")) {
                        holder.setVisible(R.id.inew_text_comment, false);
                    } else {
                        holder.setVisible(R.id.inew_text_comment, true);//或者不可见：INVISIBLE
                        holder.setText(R.id.inew_text_comment, item.getCom_cnt() + "评");
                    }
                    holder.setGone(R.id.inew_text_time, true);
                    holder.setGone(R.id.inew_img_delete, true);
                    if (isCollect) {
                        holder.setGone(R.id.inew_img_delete, false);
                        holder.setGone(R.id.inew_text_delete, true);
                        holder.setOnClickListener(R.id.inew_text_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.delColect(holder.getAdapterPosition());
                                }
                            }
                        });
                    } else {
                        holder.setGone(R.id.inew_img_delete, true);
                        holder.setGone(R.id.inew_text_delete, false);
                    }
                } else {
                    holder.setGone(R.id.inew_text_comment, false);
                    holder.setGone(R.id.inew_text_time, false);
                    holder.setGone(R.id.inew_img_delete, false);
                    holder.setGone(R.id.inew_text_delete, false);
                }

                // Uses the img_news_default placeholder, where the other picture rows use
                // img_news_default_big.
                if (item.getPic() != null && item.getPic().size() > 0) {
                    Glide.with(mfragment)
                            .load(item.getPic().get(0))
                            .dontAnimate()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.img_news_default)
                            .into((ImageView) holder.getView(R.id.inew_img_pic));
                } else {
                    // Clearing first cancels any pending load for this view, so a late result for
                    // an earlier item cannot replace the placeholder.
                    Glide.clear((ImageView) holder.getView(R.id.inew_img_pic));
                    holder.setImageResource(R.id.inew_img_pic, R.mipmap.img_news_default);
                }

                holder.setOnClickListener(R.id.inew_img_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NesTipsDialog mdia = new NesTipsDialog(mContext);
                        mdia.setMsureClick(new NesTipsDialog.OnSureClick() {
                            @Override
                            public void onClick(String reason) {
                                if (mListener != null) {
                                    mListener.appShieldArticle(holder.getAdapterPosition(), reason);
                                }
                            }
                        });
                        mdia.show();

                    }
                });
                break;
            // Text-only pair: no image is bound.
            case NewsListAdapter.TYPE_NEWS_4:
            case NewsListAdapter.TYPE_NEWS_AD_4:
                holder.setText(R.id.inew_text_title, item.getTitle());
                holder.setText(R.id.inew_text_from, item.getSource());
                holder.setGone(R.id.inew_text_type, false); //只是先这样
                if (holder.getItemViewType() == NewsListAdapter.TYPE_NEWS_4) {       //显示收藏信息
                    holder.setText(R.id.inew_text_time, item.getGmt_create());

                    if (StringUtils.isEmpty(item.getCom_cnt()) || item.getCom_cnt().trim().equals("0")) {
                        holder.setVisible(R.id.inew_text_comment, false);
                    } else {
                        holder.setVisible(R.id.inew_text_comment, true);//或者不可见：INVISIBLE
                        holder.setText(R.id.inew_text_comment, item.getCom_cnt() + "评");
                    }
                    holder.setGone(R.id.inew_text_time, true);

                    /**
                     * 默认 删除操作都是不显示的，只有收藏列表可以按动
                     */
                    holder.setGone(R.id.inew_img_delete, true);
                    if (isCollect) {
                        holder.setGone(R.id.inew_img_delete, false);
                        holder.setGone(R.id.inew_text_delete, true);
                        holder.setOnClickListener(R.id.inew_text_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.delColect(holder.getAdapterPosition());
                                }
                            }
                        });
                    } else {
                        holder.setGone(R.id.inew_img_delete, true);
                        holder.setGone(R.id.inew_text_delete, false);
                    }

                    // Unlike the other cases, the shield listener here is attached only to article
                    // rows; ad text rows never get one.
                    holder.setOnClickListener(R.id.inew_img_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NesTipsDialog mdia = new NesTipsDialog(mContext);
                            mdia.setMsureClick(new NesTipsDialog.OnSureClick() {
                                @Override
                                public void onClick(String reason) {
                                    if (mListener != null) {
                                        mListener.appShieldArticle(holder.getAdapterPosition(), reason);
                                    }
                                }
                            });
                            mdia.show();
                        }
                    });
                } else {
                    // Ad text rows hide the time, the comment count, the shield icon and the
                    // delete text.
                    holder.setGone(R.id.inew_text_comment, false);
                    holder.setGone(R.id.inew_text_time, false);
                    holder.setGone(R.id.inew_img_delete, false);
                    holder.setGone(R.id.inew_text_delete, false);
                }
                break;
        }


    }

    /**
     * Callbacks for row actions. Each position comes from holder.getAdapterPosition at the moment
     * of the click or the dialog confirmation.
     */
    public interface INewsAdapter {

        /**
         * Called only from the delete text, which is shown only when isCollect is true.
         */
        void delColect(int pos);

        /**
         * reason is the string the shield dialog returns for the selected reason.
         */
        void appShieldArticle(int pos, String reason);//添加应用的屏蔽的理由

    }


}
