/*
 * Builds an expandable FAQ list: type rows label a group, title rows show a question with an
 * arrow, and content rows under a title render the answer's HTML in a web view. Tapping a title
 * expands or collapses it through the base adapter. beforeExpend remembers where the open title
 * sits, so opening another title first collapses it and only one answer stays open. That stored
 * position is valid only for the current rows, so resetExpend is meant to be called whenever the
 * data is replaced.
 */
package nsin.cwwangss.com.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import im.delight.android.webview.AdvancedWebView;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.User.issue.EntryBean.IssueContent;
import nsin.cwwangss.com.module.User.issue.EntryBean.IssueTitle;
import nsin.cwwangss.com.module.User.issue.EntryBean.IssueType;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.Tools;

public class IssueAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 0; //标题
    public static final int TYPE_CONTENT = 1; //内容
    public static final int TYPE_TYPE = 2;  //类型

    private Activity activity;
    /**
     * Adapter position of the expanded title, or -1 when none is open.
     */
    private int beforeExpend = -1;

    public IssueAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_faq_stitle);
        addItemType(TYPE_CONTENT, R.layout.item_faq_content);
        addItemType(TYPE_TYPE, R.layout.item_faq_type);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Forgets the open title, for when the rows are rebuilt.
     */
    public void resetExpend() {
        beforeExpend = -1;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                final IssueTitle lv1 = (IssueTitle) item;
                // The arrow is set from the expanded state on each bind, since rows are reused.
                holder.setImageResource(R.id.ivarray, lv1.isExpanded() ? R.mipmap.task_up : R.mipmap.task_down);
                holder.setText(R.id.stitle, lv1.getMcontent().getTitle());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding and collapsing
                        // shift the rows that follow.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 1 item pos: " + pos);
                        if (lv1.isExpanded()) {
                            collapse(pos, true);
                            holder.setImageResource(R.id.ivarray, R.mipmap.task_down);
                            beforeExpend = -1;
                        } else {
                            int expandPos = pos;
                            holder.setImageResource(R.id.ivarray, R.mipmap.task_up);
                            // collapse the previously expanded item so only one stays open
                            if (beforeExpend > 0 && beforeExpend < getData().size()) {
                                // Collapsing a title above the clicked one removes its content
                                // rows, so the clicked title moves up. With one content row each,
                                // an open title at 2 and a click at 5 expand position 4.
                                if (beforeExpend < expandPos) {
                                    expandPos--;
                                }
                                collapse(beforeExpend, true);
                                beforeExpend = -1;
                            }
                            expand(expandPos, true);
                            // Stores the shifted position, which is where the clicked title now
                            // sits.
                            beforeExpend = expandPos;
                        }
                    }
                });
                break;
            case TYPE_CONTENT:
                final IssueContent content = (IssueContent) item;
                AdvancedWebView webView = holder.getView(R.id.webview);
                // The web view loads the content when there is some, else a blank page, so a
                // recycled row shows no earlier answer.
                if (StringUtils.isNotEmpty(content.getMcontent().getContent())) {
                    webView.loadDataWithBaseURL(null, Tools.getHtmlData(content.getMcontent().getContent()), "text/html; charset=UTF-8", "utf-8", null);
                } else {
                    webView.loadUrl("about:blank");
                }
                break;

            case TYPE_TYPE:
                final IssueType mtype = (IssueType) item;
                // Type rows only show a name and take no clicks.
                holder.setText(R.id.stitle, mtype.getName());
                break;
        }
    }

}
