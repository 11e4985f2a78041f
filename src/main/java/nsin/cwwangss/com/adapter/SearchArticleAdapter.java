package nsin.cwwangss.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.local.table.SeachHistoryInfo;

/**
 * A ListView adapter for search-history rows that reuses convertView when one is passed in.
 */
public class SearchArticleAdapter extends BaseAdapter {
	private Context context;
	private List<SeachHistoryInfo> jyzhanList;
	private MOnClickLisner mlsner;
	
	public SearchArticleAdapter(Context context,MOnClickLisner mcilck,List<SeachHistoryInfo> shangjiaList){
		this.context = context;
		jyzhanList = shangjiaList;
		mlsner=mcilck;
	}

	@Override
	public int getCount() {
		return jyzhanList.size();
	}

	@Override
	public Object getItem(int position) {
		return jyzhanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when an entry is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Inflate only when there is no recycled view. Every child below is reconfigured each
		// time.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_search_list, null);

		}
		final TextView tv_name = (TextView) view.findViewById(R.id.tv_text);
		View view_top=(View)view.findViewById(R.id.view_top);
		// The top divider is hidden on the first row only.
		if(position==0){
			view_top.setVisibility(View.GONE);
		}else{
			view_top.setVisibility(View.VISIBLE);
		}
		ImageView iv_del=(ImageView)view.findViewById(R.id.iv_del);
		LinearLayout lt_conview=(LinearLayout)view.findViewById(R.id.lt_conview);
		
		tv_name.setText(jyzhanList.get(position).getName());

		// Listeners are replaced on every call, so a recycled view always reports its current
		// position.
		lt_conview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mlsner!=null) {
					mlsner.itemClick(position);
				}
			}
		});

		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mlsner!=null) {
					mlsner.itemDelClick(position);
				}
			}
		});
		

		return view;
	}

	public interface MOnClickLisner{
		void itemClick(int pos);
		void itemDelClick(int pos);
	}

}
