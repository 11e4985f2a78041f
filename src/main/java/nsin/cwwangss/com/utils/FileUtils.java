/*
 * Finds or creates a "photo" folder under the app cache.
 */
package nsin.cwwangss.com.utils;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存目录
 */
public class FileUtils {

    /**
     * 分享图等的保存目录（外部缓存优先，否则内部缓存），不存在时创建
     */
    public static File getPhotoCacheDir(Context context) {
        File cache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File dir = new File(cache, "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
