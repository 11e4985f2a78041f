/*
 * Lays out a horizontal row of equal-width sign-in day cells, one per SignBean. setDataUpdatView
 * keeps one ViewHolder per cell in viewHolderList, in the same order as the child views.
 * onBindViewHolder paints each cell from its bean's state and gold amount. Calling
 * setDataUpdatView again with a new list reuses the existing cells and adds or removes cells at
 * the end.
 */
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

public class SignViewLayout
		extends LinearLayout
{
	private Context mContext;

	/**
	 * One holder per child view, index for index; removal at the end relies on this match.
	 */
	private List<ViewHolder> viewHolderList;

	public SignViewLayout(Context context)
	{
		super(context);
		this.mContext = context;
		initView();
	}

	public SignViewLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public SignViewLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initView();
	}

	private void initView()
	{
		setOrientation(LinearLayout.HORIZONTAL);
		viewHolderList = new ArrayList<>();
		// Starts with no children, so holder indexes match child indexes from the first update on.
		removeAllViews();
	}

	/**
	 * Reuses cells by index, inflates only the extra ones and removes the surplus ones. Example:
	 * 7 beans, then 5 beans, updates cells 0–4 and removes 5–6. A null list throws.
	 */
	public void setDataUpdatView(List<SignBean> beans)
	{
		ViewHolder holder;
		for (int i = 0; i < beans.size(); i++)
		{
			// True only when no cell exists yet at index i. For example, with 3 holders, index 3
			// needs a new cell.
			if (this.viewHolderList.size() < i + 1)
			{
				// Zero width with weight 1 gives each cell an equal share of the row's width.
				LinearLayout.LayoutParams mitemParams =
						new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
				mitemParams.weight = 1.0F;
				View itemView = View.inflate(this.mContext, R.layout.item_sign, null);
				holder = new ViewHolder(itemView);
				this.viewHolderList.add(holder);

				onBindViewHolder(this.viewHolderList.get(i), i, beans.get(i));
				addView(itemView);
				itemView.setLayoutParams(mitemParams);
			}
			else
			{
				 onBindViewHolder(this.viewHolderList.get(i), i, beans.get(i));
			}

		}
		// Drops holders and their views from the end until the counts match. After a holder is
		// removed, the new size is the index of the last child view.
		while (this.viewHolderList.size() > beans.size())
		{
			this.viewHolderList.remove(this.viewHolderList.size() - 1);
			removeViewAt(this.viewHolderList.size());
		}

	}

	public void onBindViewHolder(ViewHolder holder, int position,SignBean bean)
	{
		// state 0 shows "claimed", 1 shows "claimable", and any other value shows the day as
		// position+1 (index 0 reads "1天"). Each branch sets text, icon, colour and background, so
		// a reused cell keeps nothing from its last state.
		if(bean.getState()==0){
			holder.tv_day.setText("已领取");
			// Claimed cells show the amount on a second line after a plus sign.
			holder.tv_money.setText("已领\n+"+bean.getGoldNum());
			holder.iv_icon.setVisibility(View.GONE);
			holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.text_black2));
			holder.lt_sign.setBackgroundResource(R.mipmap.task_sign2);
		}else if(bean.getState()==1){
			holder.tv_money.setText(bean.getGoldNum());
			holder.lt_sign.setBackgroundResource(R.mipmap.task_sign);
			holder.iv_icon.setVisibility(View.VISIBLE);
			holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.text_red2));
			holder.tv_day.setText("可领取");
		}
		else{
			holder.tv_money.setText(bean.getGoldNum());
			holder.tv_day.setText(position+1+"天");
			holder.iv_icon.setVisibility(View.VISIBLE);
			holder.lt_sign.setBackgroundResource(R.mipmap.task_sign);
			holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.text_black2));
		}
	}

	/**
	 * Data for one cell: state selects how the cell is drawn, and goldNum is shown as text.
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

	/**
	 * Caches a cell's four view lookups so that rebinding skips findViewById.
	 */
	class ViewHolder
	{
		TextView tv_day = null;

		TextView tv_money = null;
		ImageView iv_icon = null;

		LinearLayout lt_sign = null;

		public ViewHolder(View itemView)
		{
			this.tv_day = ((TextView)itemView.findViewById(R.id.tv_day));
			this.tv_money = ((TextView)itemView.findViewById(R.id.tv_money));
			this.iv_icon = ((ImageView)itemView.findViewById(R.id.iv_icon));
			this.lt_sign=(LinearLayout)itemView.findViewById(R.id.lt_sign);
		}
	}

}
