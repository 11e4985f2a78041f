/*
 * A text view used as a button with no behaviour of its own; its three constructors pass straight
 * through, so it can be created in code or inflated from layouts.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 文字按钮（如启动页的“跳过 N”），背景与颜色在布局里设置
 */
public class SimpleButton extends AppCompatTextView {

    public SimpleButton(Context context) {
        super(context);
    }

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
