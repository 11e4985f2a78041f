/*
 * Returns the device brand reported by the system.
 */
package nsin.cwwangss.com.utils;

import android.os.Build;

/**
 * 手机品牌（登录、注册时上报的 model）
 */
public class RomUtils {

    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
