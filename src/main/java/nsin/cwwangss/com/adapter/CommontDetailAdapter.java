/*
 * Fills a comment-reply list with two row kinds: type 1 rows show one reply, and type 4 is a
 * closing row with fixed text. A reply row is built as one HTML string: the poster's name in blue,
 * then "回复" and the target's name in blue when the reply targets someone, then a colon and the
 * content passed through Tools.toURLDecoded. Html.fromHtml turns that string into styled text.
 */
package nsin.cwwangss.com.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.Tools;

public class CommontDetailAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_COMMENTDETAIL_1 = 1; //评论回复列表内容
    private List<NewsDetailBean.CommentChild> mdatalist;
    public CommontDetailAdapter(List<MultiItemEntity> mdatalist) {
        super(mdatalist);
        addItemType(TYPE_COMMENTDETAIL_1, R.layout.item_commentdetail_reply_item);
        // Type 4 has no named constant, and its rows need no data from the item.
        addItemType(4, R.layout.item_commentdetail_loadmore);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity sitem) {
        switch (holder.getItemViewType()) {
            case TYPE_COMMENTDETAIL_1:
                final NewsDetailBean.CommentChild item = (NewsDetailBean.CommentChild)sitem;
                // Empty content blanks the text and skips the name too, so a reused row keeps
                // nothing from its earlier reply.
                if(StringUtils.isEmpty(item.getContent())){
                    holder.setText(R.id.icomment_text_comment, "");
                    return;
                }
                String mhtmlText = "<font color='#3782be'>" + item.getUsername() + "</font>";
                if(StringUtils.isEmpty(item.getReplyname())){
                    mhtmlText = mhtmlText + ":" + Tools.toURLDecoded(item.getContent());
                }
                else{
                    mhtmlText = mhtmlText + "回复"+"<font color='#3782be'>" + item.getReplyname() + "</font>" + ":" + Tools.toURLDecoded(item.getContent());
                }
                holder.setText(R.id.icomment_text_comment, Html.fromHtml(mhtmlText));
                break;
            case 4:
                holder.setText(R.id.icomment_more, "没有更多了~");
                break;
        }
    }
}
