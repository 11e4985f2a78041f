/*
 * Checks by full class name whether a service is running.
 */
package nsin.cwwangss.com.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 服务是否在运行
 */
public class ServiceUtils {

    /**
     * @param className 服务的完整类名
     */
    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The largest limit makes sure no running service is skipped. Only the exact full class
        // name matches.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
