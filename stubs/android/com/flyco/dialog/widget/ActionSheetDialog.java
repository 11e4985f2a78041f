// Stands in for FlycoDialog's widget.ActionSheetDialog (com.flyco.dialog): a sheet at the bottom of
// the screen, built in code, with an optional title, a list of items and a cancel button; a click on
// an item goes to the OnOperItemClickL. While it shows, animateView (if given) shrinks a little.
package com.flyco.dialog.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private final View mAnimateView;
    private boolean mTitleShow = true;
    private OnOperItemClickL mOnOperItemClickL;
    private TextView mTvTitle;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        mAnimateView = animateView;
        widthScale(0.95f);
        showAnim(new BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                float distance = view.getResources().getDisplayMetrics().heightPixels;
                animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", distance, 0),
                        ObjectAnimator.ofFloat(view, "alpha", 0, 1));
            }
        }.duration(250));
        dismissAnim(new SlideBottomExit());
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL l) {
        mOnOperItemClickL = l;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp2px(8));
        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        // The title text is fixed in this stub, whereas FlycoDialog's ActionSheetDialog lets the
        // caller set it with title() as well as hide it with isTitleShow().
        mTvTitle = row("请选择", Color.parseColor("#8F8F8F"), 14);
        sheet.addView(mTvTitle);
        ListView list = new ListView(mContext);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.length;
            }

            @Override
            public Object getItem(int position) {
                return mItems[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView != null ? (TextView) convertView : row("", Color.parseColor("#303030"), 17);
                tv.setText(mItems[position]);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);
        TextView cancel = row("取消", Color.parseColor("#303030"), 17);
        cancel.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp2px(8);
        root.addView(cancel, lp);
        return root;
    }

    private TextView row(String text, int color, int sp) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp2px(48));
        return tv;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(1).scaleY(1).setDuration(250);
        }
        super.onDetachedFromWindow();
    }
}
