/*
 * Binds wallet history rows, each showing source, remark, amount and creation time, and colors the
 * amount from the list type and the sign found in the amount text.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.WalletInitBean;
import nsin.cwwangss.com.utils.StringUtils;

/**
 * setContext must be called before rows are bound, since colors are read through that context.
 */
public class WalletListAdapter extends BaseQuickAdapter<WalletInitBean.WalList, BaseViewHolder> {
    private List<WalletInitBean.WalList> mdatalist;
    /**
     * Set by the caller; convert only checks whether it is empty and whether it equals "2".
     */
    private String type;
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WalletListAdapter(List<WalletInitBean.WalList> mdatalist) {
        super(R.layout.item_wallet, mdatalist);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletInitBean.WalList item) {
        helper.setText(R.id.title, item.getSource());
        helper.setText(R.id.stitle, item.getRemark());
        helper.setText(R.id.money, item.getMoney());
        helper.setText(R.id.stime, item.getGmt_create());
        // Green needs type "2" and a "+" in the amount; red needs any non-empty type and a "-";
        // everything else, including an empty type, is gold. Example: type "1" with "+5" falls
        // through to gold, while type "1" with "-5" is red.
        if(StringUtils.isNotEmpty(type) && type.equals("2") && item.getMoney().contains("+")){
            helper.setTextColor(R.id.money,context.getResources().getColor(R.color.wal_green));
        }else if(StringUtils.isNotEmpty(type) && item.getMoney().contains("-")){
            helper.setTextColor(R.id.money,context.getResources().getColor(R.color.wal_red));
        }else{
            helper.setTextColor(R.id.money,context.getResources().getColor(R.color.wal_gold));
        }
    }
}
