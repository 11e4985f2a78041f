/*
 * Confirm dialog whose texts live in fields and are copied into the views by applyTexts only once
 * onCreateView has created them. Because of that, setTitles before show is applied by
 * setUiBeforShow, and setTitles after show updates the views at once. Both buttons go through
 * onButton, which runs the stored listener or just dismisses.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import nsin.cwwangss.com.R;

/**
 * 确认对话框：标题、内容、左（取消）右（确定）两个按钮。setTitles 可在 show 之后调用。
 * setOnBtnClickL 只给一个监听时它属于右边的确定按钮；两个时依次为左、右。
 * 没有监听的按钮只关闭对话框。
 */
public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_left;
    private TextView tv_right;

    private String mTitle = "";
    private String mContent = "";
    private String mLeftText = "取消";
    private String mRightText = "确定";
    private OnBtnClickL mLeftListener;
    private OnBtnClickL mRightListener;

    public CustomBaseDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Fixes the dialog at 85% of the screen width.
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.dialog_custom_base, null);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        tv_left = (TextView) inflate.findViewById(R.id.tv_left);
        tv_right = (TextView) inflate.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a setOnBtnClickL call after the
                // dialog is created still takes effect.
                onButton(mLeftListener);
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(mRightListener);
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        applyTexts();
    }

    public void setTitles(String title, String content, String leftBtn, String rightBtn) {
        mTitle = title;
        mContent = content;
        mLeftText = leftBtn;
        mRightText = rightBtn;
        applyTexts();
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // With one listener the left button is cleared, so it falls back to dismissing. With zero
        // listeners both earlier listeners are kept.
        if (listeners.length == 1) {
            mLeftListener = null;
            mRightListener = listeners[0];
        } else if (listeners.length > 1) {
            mLeftListener = listeners[0];
            mRightListener = listeners[1];
        }
    }

    private void onButton(OnBtnClickL listener) {
        if (listener != null) {
            listener.onBtnClick();
        } else {
            // A listener replaces the default dismiss, so a listener that wants the dialog closed
            // must dismiss it itself.
            dismiss();
        }
    }

    private void applyTexts() {
        // Before onCreateView every view is null; the texts stay in the fields and are applied
        // later by setUiBeforShow.
        if (tv_title == null) {
            return;
        }
        tv_title.setText(mTitle);
        tv_content.setText(mContent);
        tv_left.setText(mLeftText);
        tv_right.setText(mRightText);
    }
}
