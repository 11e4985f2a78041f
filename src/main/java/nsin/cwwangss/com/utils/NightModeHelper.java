/*
 * Sets the app-wide day or night mode from the stored "isnight" flag, at startup and after the
 * flag changes.
 */
package nsin.cwwangss.com.utils;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

/**
 * 夜间模式：由配置 "isnight" 决定
 */
public class NightModeHelper {

    /**
     * 应用启动时按配置设定日/夜模式
     */
    public static void setup(Application application) {
        AppCompatDelegate.setDefaultNightMode(getMode(application));
    }

    /**
     * 配置改变后调用；调用方随后重启界面使其生效
     */
    public static void updateNightMode(AppCompatActivity activity) {
        AppCompatDelegate.setDefaultNightMode(getMode(activity.getApplication()));
    }

    private static int getMode(Context context) {
        // An unset flag reads as false, so a fresh install starts in day mode.
        return SharePreferenceUtil.getSharedBooleanData(context, "isnight")
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }
}
