/*
 * Builds the result one character at a time. Each ideograph in the range U+4E00 to U+9FA5 is
 * replaced by its first pinyin reading from pinyin4j, and every other character is copied
 * unchanged.
 */
package nsin.cwwangss.com.module.User.Shitu.contactui.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of a name, lower case without tones: "张三" gives "zhangsan". Characters that are not
 * Chinese are kept as they are.
 */
public class PinYinKit {

    public static String getPinYin(String inputString) throws BadHanyuPinyinOutputFormatCombination {
        // Null input gives an empty string instead of throwing.
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        // trim drops leading and trailing whitespace before the conversion, so " 李 " yields "li".
        for (char c : inputString.trim().toCharArray()) {
            // The regex test keeps non-Chinese characters away from the library. A character with
            // several readings contributes only its first one.
            String[] pinyins = Character.toString(c).matches("[\\u4E00-\\u9FA5]") ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
            // A null or empty array falls through to appending the character itself.
            if (pinyins != null && pinyins.length > 0) {
                output.append(pinyins[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
