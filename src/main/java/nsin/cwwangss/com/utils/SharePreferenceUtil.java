/*
 * Reads and writes string, boolean and long settings in one private SharedPreferences file, with
 * fixed defaults for missing keys.
 */
package nsin.cwwangss.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置：登录信息、夜间模式等，存于一个 SharedPreferences 文件
 */
public class SharePreferenceUtil {

    /**
     * Every key lives in this one file; renaming it leaves existing data behind.
     */
    private static final String PREF_NAME = "nsin_config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "".
     */
    public static String getSharedStringData(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        // A missing key gives false.
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getSharedlongData(Context context, String key) {
        // A missing key gives 0, which time checks treat as long ago.
        return getPrefs(context).getLong(key, 0L);
    }

    public static void setSharedlongData(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
