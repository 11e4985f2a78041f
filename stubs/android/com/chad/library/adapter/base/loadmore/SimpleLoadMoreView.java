// Stands in for BaseRecyclerViewAdapterHelper's SimpleLoadMoreView (com.chad.library.adapter.base),
// which no registry here serves: the footer row of a list that loads more pages. Built in code (a
// spinner with "loading" text, "no more" text once the list has ended, or "failed, tap to retry").
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

public class SimpleLoadMoreView {

    /** A new footer row for the list. */
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progress);
        TextView text = new TextView(context);
        text.setPadding((int) (8 * density), 0, 0, 0);
        text.setTextColor(0xff888888);
        text.setTextSize(13);
        row.addView(text);
        return row;
    }

    /** Shows the loading look, the end-of-list look when end is true, or the failed one when fail is. */
    public void convert(View row, boolean end, boolean fail) {
        ViewGroup group = (ViewGroup) row;
        group.getChildAt(0).setVisibility(end || fail ? View.GONE : View.VISIBLE);
        ((TextView) group.getChildAt(1)).setText(fail ? "加载失败，请点我重试" : end ? "没有更多数据" : "正在加载中...");
    }
}
