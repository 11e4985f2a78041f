/*
 * Fills a CommentListView with one inflated row per child comment, without an Android adapter or
 * view recycling. bindListView must run before notifyDataSetChanged, which clears the list and
 * adds a row for each entry in order. Entries with childType 0 become a line with colored user
 * names, naming the reply target when there is one, and URL-decoded content; other entries become
 * a load-more row. Tapping either row passes its position to the list view's item click listener.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.Tools;
import nsin.cwwangss.com.widget.CommentListView;

public class CommentAdapter {
    private Context mContext;
    private List<NewsDetailBean.CommentChild> mDatas;
    private CommentListView mListview;

    public CommentAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<NewsDetailBean.CommentChild>();
    }

    /**
     * A null list is replaced with an empty one through setDatas.
     */
    public CommentAdapter(Context context, List<NewsDetailBean.CommentChild> datas)
    {
        mContext = context;
        setDatas(datas);
    }

    public void bindListView(CommentListView listView)
    {
        if(listView == null)
        {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        this.mListview = listView;
    }

    public void setDatas(List<NewsDetailBean.CommentChild> datas)
    {
        // Keeps the given list itself; changes show only after notifyDataSetChanged.
        this.mDatas = datas == null ? new ArrayList<NewsDetailBean.CommentChild>() : datas;
    }

    public List<NewsDetailBean.CommentChild> getDatas(){
        return mDatas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public  NewsDetailBean.CommentChild getItem(int position) {
        if(mDatas == null)
        {
            return null;
        }

        // An index past the end throws ArrayIndexOutOfBoundsException here; a negative one goes on
        // to List.get.
        if(position >= mDatas.size())
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        return mDatas.get(position);
    }
    private View getView(final int position) {

        View view = null;
        // childType 0 is a reply line; any other value gives the load-more row.
        if (getItem(position).getChildType() == 0) {
            view = View.inflate(mContext, R.layout.item_comment_reply_item, null);
            final TextView comment = (TextView) view.findViewById(R.id.icomment_text_comment);
            if(StringUtils.isEmpty(getItem(position).getContent())){
                comment.setText("");
            }else{
                // Builds a colored name then a colon and the text, or name, 回复, colored reply
                // name, colon and text; only the content is URL-decoded.
                String mhtmlText = "<font color='#3782be'>"+mDatas.get(position).getUsername()+"</font>";
                if(StringUtils.isEmpty(mDatas.get(position).getReplyname())){
                    mhtmlText  += ":" + Tools.toURLDecoded(mDatas.get(position).getContent());
                }else{
                    mhtmlText += "回复"+"<font color='#3782be'>"+mDatas.get(position).getReplyname()+"</font>:" + Tools.toURLDecoded(mDatas.get(position).getContent());
                }
                comment.setText(Html.fromHtml(mhtmlText));
            }
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the row is built; the list view must have an item
                    // click listener by the time of a tap.
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            });

        } else{
            view = View.inflate(mContext, R.layout.item_comment_more2, null);
            TextView icomment_more = (TextView) view.findViewById(R.id.icomment_more);
            icomment_more.setOnClickListener(new   View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            });
        }
        return view;
    }

    /**
     * 数据刷新
     */
    public void notifyDataSetChanged()
    {
        if(mListview == null)
        {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        // Each refresh rebuilds every row, so old rows go even when the data is empty.
        mListview.removeAllViews();

        if(mDatas == null || mDatas.size() == 0)
        {
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for(int i = 0; i < mDatas.size(); i ++ )
        {
            View view = getView(i);
            if(view == null)
            {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            mListview.addView(view, i, layoutParams);
        }
    }

}
