/*
 * Turns Chinese text into lowercase pinyin without tones, or into uppercase initials. It handles
 * one character at a time through pinyin4j with one shared output format. A character for which
 * pinyin4j gives no reading passes through unchanged.
 */
package app.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音.
 */
public class PinyinUtil {

    /**
     * Configured once in the static block below and shared by every call. WITH_V writes ü as v.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 全拼(用于排序), 非汉字原样保留.
     */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            // Syllables are joined with no separator, so "北京" becomes "beijing".
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 拼音首字母(大写), 非汉字原样保留.
     */
    public static String getPinyinInitials(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            sb.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        // The uppercasing also covers the kept non-Chinese characters, so "北京a" becomes "BJA".
        return sb.toString().toUpperCase();
    }

    private static String pinyinOf(char c) {
        try {
            // For a character with several readings, only the first is used. A non-Chinese
            // character gives null, and pinyinOf returns null.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                return pinyins[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }
}
