/*
 * Shows the viewing history as rows of a title and the entry's first picture, which Glide loads
 * into a centre-cropped image with a fade-in and a default placeholder.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.LookHistoryListBean;

public class LookHistoryAdapter  extends BaseQuickAdapter<LookHistoryListBean.LookHistory, BaseViewHolder> {
    /**
     * Context handed to Glide.with, which ties the image loads to it.
     */
    private Context mcontext;
    public LookHistoryAdapter(List<LookHistoryListBean.LookHistory> mdatalist, Context context) {
        super(R.layout.item_look_history, mdatalist);
        this.mcontext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LookHistoryListBean.LookHistory item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Only the first picture is used. A null or empty list shows the default picture, not the
        // one that a recycled row still holds.
        if (item.getPic() != null && item.getPic().size() > 0) {
            Glide.with(mcontext)
                    .load(item.getPic().get(0))
                    .centerCrop().dontAnimate()
                    .animate(R.anim.fade_in_img)
                    .placeholder(R.mipmap.img_news_default)
                    .into((ImageView) helper.getView(R.id.iv_left));
        } else {
            // Clearing cancels any load still pending for this recycled view, so a late load can't
            // replace the default picture.
            Glide.clear((ImageView) helper.getView(R.id.iv_left));
            helper.setImageResource(R.id.iv_left, R.mipmap.img_news_default);
        }
    }
}
