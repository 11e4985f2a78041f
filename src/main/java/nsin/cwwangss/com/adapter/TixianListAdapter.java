package nsin.cwwangss.com.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.CashInitBean;
import nsin.cwwangss.com.utils.StringUtils;

public class TixianListAdapter extends BaseQuickAdapter<CashInitBean.CashList, BaseViewHolder> {
    private List<CashInitBean.CashList> mdatalist;

    public TixianListAdapter(List<CashInitBean.CashList> mdatalist) {
        super(R.layout.item_tixian, mdatalist);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashInitBean.CashList item) {
        // The divider is hidden only on the row at adapter position 1.
        helper.setVisible(R.id.diver1, helper.getAdapterPosition() != 1);
        helper.setText(R.id.tv_money, item.getMoney() + "元");
        helper.setText(R.id.tv_zhhao, item.getAccount());
        helper.setText(R.id.tv_state, Html.fromHtml(item.getState()));
        if (StringUtils.isEmpty(item.getRemark())) {
            helper.setGone(R.id.lt_remark, false);
        } else {
            helper.setGone(R.id.lt_remark, true);
            helper.setText(R.id.tv_remark, item.getRemark());
        }
        // The creation time is split on spaces: the first part goes to tv_time1 and the second to
        // tv_time2. With fewer than two parts, the whole text goes to tv_time1 and tv_time2 is
        // emptied, so a recycled row keeps no earlier time.
        if (StringUtils.isNotEmpty(item.getGmt_create())) {
            String[] arrayTime = item.getGmt_create().split(" ");
            if (arrayTime.length >= 2) {
                helper.setText(R.id.tv_time1, arrayTime[0]);
                helper.setText(R.id.tv_time2, arrayTime[1]);
            } else {
                helper.setText(R.id.tv_time1, item.getGmt_create());
                helper.setText(R.id.tv_time2, "");
            }
        } else {
            helper.setText(R.id.tv_time1, "");
            helper.setText(R.id.tv_time2, "");
        }
    }
}
