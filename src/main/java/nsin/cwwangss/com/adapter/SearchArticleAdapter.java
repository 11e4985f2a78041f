/*
 * Lists search history entries as item_search_list rows, reusing a recycled view when one is
 * given. Row clicks and delete-icon clicks report their position to the MOnClickLisner passed to
 * the constructor.
 */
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

public class SearchArticleAdapter extends BaseAdapter {
	private Context context;
	private List<SeachHistoryInfo> historyList;
	private MOnClickLisner listener;
	
	public SearchArticleAdapter(Context context,MOnClickLisner listener,List<SeachHistoryInfo> historyList){
		this.context = context;
		this.historyList = historyList;
		this.listener=listener;
	}

	@Override
	public int getCount() {
		// Reads the list passed in directly, so changes the caller makes to that list show after a
		// notifyDataSetChanged.
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are looked up on every call, and both listeners are replaced each time, so the
	 * captured position always matches the row being shown.
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_search_list, null);

		}
		final TextView tv_name = (TextView) view.findViewById(R.id.tv_text);
		View view_top=view.findViewById(R.id.view_top);
		// view_top is GONE on row 0 and VISIBLE everywhere else. Both branches are needed because
		// a recycled view may come from either kind of row.
		if(position==0){
			view_top.setVisibility(View.GONE);
		}else{
			view_top.setVisibility(View.VISIBLE);
		}
		ImageView iv_del=(ImageView)view.findViewById(R.id.iv_del);
		LinearLayout lt_conview=(LinearLayout)view.findViewById(R.id.lt_conview);
		
		tv_name.setText(historyList.get(position).getName());

		lt_conview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener!=null) {
					listener.itemClick(position);
				}
			}
		});

		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener!=null) {
					listener.itemDelClick(position);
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
