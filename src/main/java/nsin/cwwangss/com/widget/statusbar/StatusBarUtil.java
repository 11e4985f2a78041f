/*
 * Toggles only the light-status-bar flag on the window's decor view and keeps its other system UI
 * flags. Below API 23 the call returns at once, since the flag does not exist there.
 */
package nsin.cwwangss.com.widget.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色：dark 为 true 时用深色图标（浅色状态栏），Android 6.0 起有效
 */
public class StatusBarUtil {

    public static void StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
