package nsin.cwwangss.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.R;

/**
 * A horizontal row of equal-width cells, one per SignBean. Cells are kept and reused across
 * updates.
 */
public class SignViewLayout
		extends LinearLayout
{
	private Context mContext;

	private List<ViewHolder> viewHolderList;

	public SignViewLayout(Context paramContext)
	{
		super(paramContext);
		this.mContext = paramContext;
		initView();
	}

	public SignViewLayout(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		this.mContext = paramContext;
		initView();
	}

	public SignViewLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
		this.mContext = paramContext;
		initView();
	}

	private void initView()
	{
		setOrientation(LinearLayout.HORIZONTAL);
		viewHolderList = new ArrayList<>();
		removeAllViews();
	}

	/**
	 * Reuses cells by index, inflates only the extra ones and removes the surplus ones. Example:
	 * 7 beans, then 5 beans, updates cells 0–4 and removes 5–6. A null list throws.
	 */
	public void setDataUpdatView(List<SignBean> paramList)
	{
		ViewHolder localViewHolder;
		for (int i = 0; i < paramList.size(); i++)
		{
			if (this.viewHolderList.size() < i + 1)
			{
				LinearLayout.LayoutParams mitemParams =
						new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
				mitemParams.weight = 1.0F;
				View localView = View.inflate(this.mContext, R.layout.item_sign, null);
				localViewHolder = new ViewHolder(localView);
				this.viewHolderList.add(localViewHolder);

				// The holder was just added at index i, so get(i) is the new one.
				onBindViewHolder(this.viewHolderList.get(i), i, paramList.get(i));
				addView(localView);
				localView.setLayoutParams(mitemParams);
			}
			else
			{
				 onBindViewHolder(this.viewHolderList.get(i), i, paramList.get(i));
			}

		}
		while (this.viewHolderList.size() > paramList.size())
		{
			this.viewHolderList.remove(this.viewHolderList.size() - 1);
			removeViewAt(this.viewHolderList.size());
		}

	}

	public void onBindViewHolder(ViewHolder paramViewHolder, int paramInt,SignBean bean)
	{
		// state 0 shows "claimed", 1 shows "claimable", and any other value shows the day as
		// paramInt+1 (index 0 reads "1天"). Each branch sets text, icon, colour and background, so
		// a reused cell keeps nothing from its last state.
		if(bean.getState()==0){
			paramViewHolder.tv_day.setText("已领取");
			paramViewHolder.tv_money.setText("已领\n+"+bean.getGoldNum());
			paramViewHolder.iv_icon.setVisibility(View.GONE);
			paramViewHolder.tv_day.setTextColor(mContext.getResources().getColor(R.color.text_black2));
			paramViewHolder.lt_sign.setBackgroundResource(R.mipmap.task_sign2);
		}else if(bean.getState()==1){
			paramViewHolder.tv_money.setText(bean.getGoldNum());
			paramViewHolder.lt_sign.setBackgroundResource(R.mipmap.task_sign);
			paramViewHolder.iv_icon.setVisibility(View.VISIBLE);
			paramViewHolder.tv_day.setTextColor(mContext.getResources().getColor(R.color.text_red2));
			paramViewHolder.tv_day.setText("可领取");
		}
		else{
			paramViewHolder.tv_money.setText(bean.getGoldNum());
			paramViewHolder.tv_day.setText(paramInt+1+"天");
			paramViewHolder.iv_icon.setVisibility(View.VISIBLE);
			paramViewHolder.lt_sign.setBackgroundResource(R.mipmap.task_sign);
			paramViewHolder.tv_day.setTextColor(mContext.getResources().getColor(R.color.text_black2));
		}
	}

	/**
	 * An unset state is 0, which renders as already claimed.
	 */
	public static class SignBean{
		/**
		 * 0：已领取；1：可领取
		 */
		private int state;
		private String goldNum;

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public String getGoldNum() {
			return goldNum;
		}

		public void setGoldNum(String goldNum) {
			this.goldNum = goldNum;
		}
	}

	class ViewHolder
	{
		TextView tv_day = null;

		TextView tv_money = null;
		ImageView iv_icon = null;

		LinearLayout lt_sign = null;

		public ViewHolder(View paramView)
		{
			this.tv_day = ((TextView)paramView.findViewById(R.id.tv_day));
			this.tv_money = ((TextView)paramView.findViewById(R.id.tv_money));
			this.iv_icon = ((ImageView)paramView.findViewById(R.id.iv_icon));
			this.lt_sign=(LinearLayout)paramView.findViewById(R.id.lt_sign);
		}
	}

}
