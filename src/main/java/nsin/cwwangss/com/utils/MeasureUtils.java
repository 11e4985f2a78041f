/*
 * Converts dp to px as an unrounded float; for example, 3dp at density 1.5 gives 4.5.
 */
package nsin.cwwangss.com.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp 转 px
 */
public class MeasureUtils {

    public static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
