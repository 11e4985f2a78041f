package nsin.cwwangss.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ScollinLinerLayout
		extends LinearLayout
{
	public ScollinLinerLayout(Context paramContext)
	{
		super(paramContext);
	}

	public ScollinLinerLayout(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
	}

	public ScollinLinerLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
	}

	/**
	 * This is a plain method, because the class does not implement View.OnTouchListener. It runs
	 * only when something calls it.
	 */
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		switch (paramMotionEvent.getAction())
		{
			case MotionEvent.ACTION_UP:
				// On finger lift, asks the parent to stop intercepting touches. Returning false
				// leaves the event unconsumed.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
		}
		return false;
	}
}
