// Stands in for FlycoDialog's widget.NormalDialog (com.flyco.dialog): a message dialog built in
// code with a title, a content text and one to three buttons; a button closes the dialog.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    private String mTitle = "温馨提示";
    private String mContent = "";
    private int mStyle;
    private float mTitleTextSize = 22;
    private int mBtnNum = 2;
    private String[] mBtnTexts = {"取消", "确定"};

    private TextView mTvTitle;
    private View mLine;
    private TextView mTvContent;
    private LinearLayout mBtnRow;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    /** 0: title and content left-aligned under a line; 1: both centred, no line. */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    /** 1 to 3 buttons. */
    public NormalDialog btnNum(int btnNum) {
        // A count outside 1 to 3 is clamped here, whereas FlycoDialog's NormalDialog throws an
        // IllegalStateException.
        mBtnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(5));
        root.addView(mTvTitle);
        mLine = new View(mContext);
        mLine.setBackgroundColor(Color.parseColor("#61AEDC"));
        root.addView(mLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(1)));
        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvContent.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(15));
        root.addView(mTvContent);
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mBtnRow = new LinearLayout(mContext);
        root.addView(mBtnRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(45)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        int gravity = mStyle == 1 ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START;
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setGravity(gravity);
        mLine.setVisibility(mStyle == 1 ? View.GONE : View.VISIBLE);
        mTvContent.setText(mContent);
        mTvContent.setGravity(gravity);
        mBtnRow.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            TextView btn = new TextView(mContext);
            btn.setText(i < mBtnTexts.length ? mBtnTexts[i] : "");
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setTextColor(Color.parseColor("#8A000000"));
            // Every button only dismisses in this stub, which has no way to set an OnBtnClickL;
            // the library's NormalDialog calls the listener set for that button and dismisses only
            // when none is set.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mBtnRow.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
