/*
 * Lists notices with a title, a creation time and an unread dot.
 */
package nsin.cwwangss.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.MyhomeMsgListBean;

public class  MsgListAdapter  extends BaseQuickAdapter<MyhomeMsgListBean.MyhomeNoticeResult, BaseViewHolder> {

    private List<MyhomeMsgListBean.MyhomeNoticeResult> mdatalist;

    public MsgListAdapter(List<MyhomeMsgListBean.MyhomeNoticeResult> mdatalist) {
        super(R.layout.item_homemsg, mdatalist);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyhomeMsgListBean.MyhomeNoticeResult item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getGmt_create());
        // State "1" hides the dot, because setGone with false makes the view gone; any other state
        // shows it. Both branches set the dot, so a reused row always gets it reset.
        if(item!=null&&item.getState().equals("1")){
            helper.setGone(R.id.iv_dot,false);
        }else{
            helper.setGone(R.id.iv_dot,true);
        }


    }


}
