/*
 * Binds ShituListTributeBean.Tribute entries to item_jingong_list rows as a ranked list. Adapter
 * positions 1, 2 and 3 get an image badge and their own text color. Every other position shows its
 * sort order as text in text_black. Rows are striped with the opposite parity to ShituListAdapter.
 * The Context used for colors must be set through setContext before binding.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.ShituListTributeBean;

public class ShitujliListAdapter extends BaseQuickAdapter<ShituListTributeBean.Tribute, BaseViewHolder> {

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Must be non-null before the first bind, since convert reads colors from its resources on
     * every row.
     */
    private Context context;

    private List<ShituListTributeBean.Tribute> mdatalist;

    public ShitujliListAdapter(List<ShituListTributeBean.Tribute> mdatalist) {
        super(R.layout.item_jingong_list, mdatalist);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ShituListTributeBean.Tribute item) {
           // Odd positions get text_white and even positions get item_diliver2, e.g. 1 is white
           // and 2 is item_diliver2.
           if(holder.getAdapterPosition()%2==1){
               holder.setBackgroundColor(R.id.lt_jig, context.getResources().getColor(R.color.text_white));
           }else{
               holder.setBackgroundColor(R.id.lt_jig,context.getResources().getColor(R.color.item_diliver2));
           }
         // Positions 1 to 3 show iv_jli with the jin, yin or tong image, hide the tv_mci text and
         // color all three text views with that position's hex color. Position 0 and positions
         // from 4 upward fall through to the last branch.
         if(holder.getAdapterPosition()==1){
             holder.setGone(R.id.iv_jli,true);
             holder.setGone(R.id.tv_mci,false);
             holder.setImageResource(R.id.iv_jli,R.mipmap.jin);
             holder.setTextColor(R.id.tv_name, Color.parseColor("#E3A92A"));
             holder.setTextColor(R.id.tv_id, Color.parseColor("#E3A92A"));
             holder.setTextColor(R.id.tv_jinbi, Color.parseColor("#E3A92A"));
         }else if(holder.getAdapterPosition()==2){
             holder.setGone(R.id.iv_jli,true);
             holder.setGone(R.id.tv_mci,false);
             holder.setImageResource(R.id.iv_jli,R.mipmap.yin);
             holder.setTextColor(R.id.tv_name, Color.parseColor("#96B4CB"));
             holder.setTextColor(R.id.tv_id, Color.parseColor("#96B4CB"));
             holder.setTextColor(R.id.tv_jinbi, Color.parseColor("#96B4CB"));
         }else if(holder.getAdapterPosition()==3){
             holder.setGone(R.id.iv_jli,true);
             holder.setGone(R.id.tv_mci,false);
             holder.setImageResource(R.id.iv_jli,R.mipmap.tong);
             holder.setTextColor(R.id.tv_name, Color.parseColor("#C6A256"));
             holder.setTextColor(R.id.tv_id, Color.parseColor("#C6A256"));
             holder.setTextColor(R.id.tv_jinbi, Color.parseColor("#C6A256"));
         }else{
             // Resets visibility and colors, because a recycled row may last have held a badge
             // row. Then it writes getSort_order into tv_mci.
             holder.setGone(R.id.iv_jli,false);
             holder.setGone(R.id.tv_mci,true);
             holder.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.text_black));
             holder.setTextColor(R.id.tv_id,context.getResources().getColor(R.color.text_black));
             holder.setTextColor(R.id.tv_jinbi,context.getResources().getColor(R.color.text_black));
             holder.setText(R.id.tv_mci,item.getSort_order());
         }

         // Set after the branches, so these values apply at every position.
         holder.setText(R.id.tv_name,item.getNickname());
         holder.setText(R.id.tv_id,item.getUid());
         holder.setText(R.id.tv_jinbi,item.getValue());
    }





}
