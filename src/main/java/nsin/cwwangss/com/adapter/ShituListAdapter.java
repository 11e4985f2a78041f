/*
 * Binds ShituListBean.Tudi entries to item_tudi_list rows, writing nickname, id and tribute number
 * into three text views. convert stripes the rows by adapter position, using colors read from the
 * Context set through setContext.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.ShituListBean;

public class ShituListAdapter extends BaseQuickAdapter<ShituListBean.Tudi, BaseViewHolder> {

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Must be set through setContext before the first bind. convert reads resources from it
     * unconditionally.
     */
    private Context context;

    private List<ShituListBean.Tudi> mdatalist;

    public ShituListAdapter(List<ShituListBean.Tudi> mdatalist) {
        super(R.layout.item_tudi_list, mdatalist);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ShituListBean.Tudi item) {
           // Even positions get text_white and odd positions get item_diliver2, e.g. 0 is white
           // and 1 is item_diliver2. Both branches set a color because rows are recycled.
           if(holder.getAdapterPosition()%2==0){
               holder.setBackgroundColor(R.id.lt_jig, context.getResources().getColor(R.color.text_white));
           }else{
               holder.setBackgroundColor(R.id.lt_jig,context.getResources().getColor(R.color.item_diliver2));
           }

         holder.setText(R.id.tv_name,item.getNickname());
         holder.setText(R.id.tv_id,item.getId());
         holder.setText(R.id.tv_jinbi,item.getTribute_number());
    }





}
