/*
 * Binds a three-level task list: level-0 group headers, level-1 task titles that expand and
 * collapse, and content rows with a jump button. A click on a level-1 title collapses the title
 * recorded in beforeExpend before expanding the clicked one, adjusting expandPos for the rows that
 * collapse removes. Expanding a logged-in user's title whose pic type is "1" clears its picture in
 * the model, redraws the row and reports the task id through editTitlePicType. Content-row buttons
 * go through doJumpIntentUrl, which sends users with no stored uid to the login screen when the
 * target needs login. setMfragment must be called before rows are bound, since image loading, dp
 * conversion and navigation all use that fragment.
 */
package nsin.cwwangss.com.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.BaseNoToastObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.Home.Third.EntryBean.Content;
import nsin.cwwangss.com.module.Home.Third.EntryBean.Level0Item;
import nsin.cwwangss.com.module.Home.Third.EntryBean.Level1Item;
import nsin.cwwangss.com.module.Login.login.LoginActivity;
import nsin.cwwangss.com.utils.IntentParseUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;

import rx.functions.Action0;

public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Adapter position of the level-1 title last expanded by a click, or -1 when none is recorded;
     * the next expand collapses it first.
     */
    private int beforeExpend = -1;
    /**
     * Position being expanded by the current click, lowered when an earlier title above it
     * collapses, and reset to -1 after a collapse; callers can read or preset it through the
     * accessors below.
     */
    private int expandPos = -1;
    /**
     * Serves as the Glide context, supplies resources for dp conversion and starts activities, so
     * it must be set before any row binds.
     */
    private Fragment mfragment;

    /**
     * View-type keys registered in the constructor; each selects its own layout and its own branch
     * in convert.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;

    public TaskCenterAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_teaskcenter_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_teaskcenter_stitle);
        addItemType(TYPE_PERSON, R.layout.item_teaskcenter_content);
    }

    public Fragment getMfragment() {
        return mfragment;
    }

    public void setMfragment(Fragment mfragment) {
        this.mfragment = mfragment;
    }

    public void setExpandPos(int pos) {
        this.expandPos = pos;
    }

    public int getExpandPos() {
        return expandPos;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                Glide.with(mfragment)//配置上下文
                        .load(lv0.getPic())      //设置图片路径
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.ic_launcher_round)
                        .into((ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.title, lv0.getName());
                try {
                    // Color.parseColor throws on an unparsable or null string; the catch leaves
                    // the title in whatever color the view already had.
                    holder.setTextColor(R.id.title, Color.parseColor(lv0.getColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                holder.setText(R.id.stitle, lv1.getChild().getTitle());
                // The description is parsed as HTML, so markup sent with it shows as styled text.
                holder.setText(R.id.tv_gold, Html.fromHtml(lv1.getChild().getTitle_describe()));
                Glide.with(mfragment)//配置上下文
                        .load(lv1.getChild().getTitle_describe_pic())      //设置图片路径
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.task_gold)
                        .into((ImageView) holder.getView(R.id.ivgold));
                // The side image shows only when both picture and place are non-empty; otherwise
                // it is hidden so a recycled row shows no stale image.
                if (StringUtils.isNotEmpty(lv1.getChild().getTitle_pic()) && StringUtils.isNotEmpty(lv1.getChild().getPlace())) {
                    ImageView ivst_img = (ImageView) holder.getView(R.id.ivst_img);
                    // Copies the current width and height so only the margins change.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ivst_img.getLayoutParams());
                    if (lv1.getChild().getPlace().equals("2")) {
                        // Left 5dp and right 10dp hold in all three cases; place "2" adds an 8dp
                        // top margin, "1" adds none, and any other value puts 8dp at the bottom.
                        // applyDimension scales dp by screen density, so at density 2.0, 8dp
                        // becomes 16 px, and the int cast drops any fraction.
                        lp.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mfragment.getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mfragment.getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mfragment.getResources().getDisplayMetrics()),
                                0);
                    } else if (lv1.getChild().getPlace().equals("1")) {
                        lp.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mfragment.getResources().getDisplayMetrics()),
                                0,
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mfragment.getResources().getDisplayMetrics()),
                                0);
                    } else {
                        lp.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mfragment.getResources().getDisplayMetrics()),
                                0,
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mfragment.getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mfragment.getResources().getDisplayMetrics()));
                    }
                    ivst_img.setLayoutParams(lp);
                    Glide.with(mfragment)//配置上下文
                            .load(lv1.getChild().getTitle_pic())      //设置图片路径
                            .centerCrop()
                            .dontAnimate()
                            .into(ivst_img);
                    holder.setGone(R.id.ivst_img, true);
                } else {
                    holder.setGone(R.id.ivst_img, false);
                }
                // The arrow is set on every bind from the model's state, because recycled views
                // keep the previous row's icon.
                holder.setImageResource(R.id.ivarray, lv1.isExpanded() ? R.mipmap.task_up : R.mipmap.task_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, since
                        // expanding or collapsing other titles shifts rows after this one was
                        // bound.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 1 item pos: " + pos);
                        if (lv1.isExpanded()) {
                            collapse(pos, true);
                            holder.setImageResource(R.id.ivarray, R.mipmap.task_down);
                            beforeExpend = -1;
                            expandPos = -1;
                        } else {
                            expandPos = pos;
                            holder.setImageResource(R.id.ivarray, R.mipmap.task_up);
                            // The earlier title collapses only when its recorded position is above
                            // zero and still inside the data. When it lies above the clicked row,
                            // the code lowers expandPos by one before collapsing. Example: earlier
                            // title at 2, click at 5, expandPos becomes 4, position 2 collapses,
                            // then 4 expands.
                            if (beforeExpend > 0 && beforeExpend < getData().size()) {
                                if (beforeExpend < expandPos) {
                                    expandPos = expandPos - 1;
                                }
                                collapse(beforeExpend, true);
                                beforeExpend = -1;
                            }
                            if (expandPos >= 0) {
                                expand(expandPos, true);
                            }
                            // Records the newly expanded position so a later click on another
                            // title can collapse it.
                            beforeExpend = expandPos;
                            // Applies only to logged-in users and titles of pic type "1" that
                            // currently show a picture. Clearing the picture and redrawing the row
                            // makes the bind branch above hide the image, and the task id is then
                            // sent to the server.
                            if (StringUtils.isNotEmpty(lv1.getChild().getTitle_pic_type()) && lv1.getChild().getTitle_pic_type().equals("1")) {
                                if (StringUtils.isNotEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))) {
                                    if (StringUtils.isNotEmpty(lv1.getChild().getTitle_pic()) && StringUtils.isNotEmpty(lv1.getChild().getPlace())) {
                                        lv1.getChild().setTitle_pic("");
                                        notifyItemChanged(beforeExpend);
                                        editTitlePicType(lv1.getChild().getId());
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            case TYPE_PERSON:
                final Content mcontent = (Content) item;
                holder.setText(R.id.mcontent, mcontent.getChild().getTask_describe());
                holder.setText(R.id.tv_dati, mcontent.getChild().getButton_title());
                holder.setGone(R.id.tv_dati, StringUtils.isNotEmpty(mcontent.getChild().getButton_title()));
                holder.setOnClickListener(R.id.lt_dati, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doJumpIntentUrl(mcontent.getChild().getJump_address(), mcontent.getChild().getTitle());
                    }
                });
                break;
        }
    }

    /**
     * Starts the login screen instead of the target when the link needs login and no uid is
     * stored; otherwise IntentParseUtil opens the link with the task title.
     */
    private void doJumpIntentUrl(String intentUrl, String title) {
        if (IntentParseUtil.isIntentUriLogin(intentUrl) && StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))) {
            mfragment.startActivity(new Intent(mfragment.getActivity(), LoginActivity.class));
        } else {
            IntentParseUtil.parseIntentUri(mfragment.getActivity(), intentUrl, title);
        }
    }

    /*把图片类型改变*/
    private void editTitlePicType(String id) {
        // Without a stored uid no request is made.
        final String uid = SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid");
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", id);
        // Sends the task id as the only parameter, with threading set by netSetThread; the success
        // and failure callbacks change nothing in the adapter, so the local change made on click
        // stands either way.
        RetrofitService.getsBaseRetrofit().create(ICommonApi.class)
                .editTitlePicType(paramsMap)
                .compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new BaseNoToastObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                    }
                });
    }
}
