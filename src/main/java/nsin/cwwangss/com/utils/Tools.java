/*
 * Static helpers for formatting the current time, URL encoding and decoding, two-decimal amounts,
 * resolving a Uri to a file path, file size in KB, and wrapping an HTML fragment into a page. The
 * methods share no state, and each builds its own formatter per call.
 */
package nsin.cwwangss.com.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：时间、URL 编解码、金额格式、文件路径与大小、网页包装
 */
public class Tools {

    /**
     * 当前时间，如 2018-05-01 12:00:00
     */
    public static String getDataTime() {
        // A new SimpleDateFormat is built on every call because SimpleDateFormat is not
        // thread-safe, so a shared instance could garble output across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * UTF-8 URL 编码，null 得 ""
     */
    public static String toURLEncoded(String str) {
        // Whenever StringUtils.isEmpty holds for str, the result is "" and the encoder is never
        // called.
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this branch only returns the input
            // unchanged.
            return str;
        }
    }

    /**
     * UTF-8 URL 解码；无法解码的文本原样返回
     */
    public static String toURLDecoded(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * 保留两位小数，如 1.5 -> "1.50"
     */
    public static String get2Dec(double value) {
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 gives "0.12", and it uses the
        // default locale's decimal separator.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Uri 对应的本地文件路径（file 或 content），取不到为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri and its path is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only providers that expose the DATA column give a path; otherwise the cursor is null
            // or the column is missing, and null is returned.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 文件大小，单位 KB
     */
    public static int getFileSize(File file) {
        // Integer division truncates, so 1500 bytes gives 1 and anything under 1024 bytes gives 0.
        return (int) (file.length() / 1024);
    }

    /**
     * 把 html 片段包成适配屏宽的完整页面，供 WebView.loadData 使用
     */
    public static String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width, and the img rule shrinks wide
        // images to the screen instead of forcing horizontal scrolling.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
