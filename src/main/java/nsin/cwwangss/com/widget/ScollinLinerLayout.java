/*
 * A LinearLayout with an extra onTouch method that, on a finger-up event, asks its parent not to
 * intercept further touch events.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ScollinLinerLayout
		extends LinearLayout
{
	public ScollinLinerLayout(Context context)
	{
		super(context);
	}

	public ScollinLinerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ScollinLinerLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
		}
		// Returning false leaves the event unconsumed, so normal touch handling continues.
		return false;
	}
}
