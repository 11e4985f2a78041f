/*
 * Parses text into a float, falling back on a default.
 */
package nsin.cwwangss.com.utils;

/**
 * 文本转数字
 */
public class ConvertUtil {

    /**
     * 不是数字时返回 defaultValue
     */
    public static float convertToFloat(String str, float defaultValue) {
        try {
            // A null str throws on trim and lands in the catch, so null also gives defaultValue.
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
