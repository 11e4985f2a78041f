/*
 * Vertical container for reply rows. setAdapter hands this view to the adapter through
 * bindListView, and the adapter can read the click listener back through getOnItemClickListener.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nsin.cwwangss.com.adapter.CommentAdapter;

/**
 * 评论下的回复列表：竖直排列的LinearLayout，子条目由CommentAdapter加入
 */
public class CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation is fixed here, so XML attributes cannot leave the rows horizontal.
        setOrientation(VERTICAL);
    }

    public void setAdapter(CommentAdapter adapter) {
        // The adapter must not be null. The view keeps no reference to it; the adapter owns the
        // binding.
        adapter.bindListView(this);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
