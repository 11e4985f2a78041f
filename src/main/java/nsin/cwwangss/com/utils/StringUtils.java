package nsin.cwwangss.com.utils;

/**
 * 字符串判空
 */
public class StringUtils {

    /**
     * null or "" counts as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
