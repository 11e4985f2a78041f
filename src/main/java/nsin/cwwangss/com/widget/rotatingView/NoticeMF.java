/*
 * Holds the TextViews for the notices. Each setData call discards the previous views and builds
 * new ones in the data's order, and getMarqueeViews returns that same live list, not a copy.
 */
package nsin.cwwangss.com.widget.rotatingView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.R;

/**
 * Makes one single-line TextView per notice for MarqueeView. Null data makes no lines.
 */
public class NoticeMF {

    private final Context mContext;
    private final List<TextView> views = new ArrayList<>();

    public NoticeMF(Context context) {
        this.mContext = context;
    }

    public void setData(List<String> data) {
        // Cleared first, so a null or empty list leaves no views from an earlier call.
        views.clear();
        if (data == null) {
            return;
        }
        for (String notice : data) {
            TextView tv = new TextView(mContext);
            tv.setText(notice);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // The size is in sp, the default unit of setTextSize(float).
            tv.setTextSize(13);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_black2));
            views.add(tv);
        }
    }

    public List<TextView> getMarqueeViews() {
        return views;
    }
}
