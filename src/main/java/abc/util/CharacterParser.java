/*
 * Creates one shared instance on first use; its pinyin4j output format is fixed in the
 * constructor. toPinyin walks the text one char at a time: a char with readings becomes its first
 * reading, any other char is copied unchanged. Readings are joined with no separator, so syllable
 * boundaries are lost.
 */
package abc.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin (lower case, no tones), so station names can be sorted and
 * grouped by letter. Characters that are not Chinese are kept as they are.
 */
public class CharacterParser {

    /**
     * Created on the first getInstance call; the method is synchronized, so only one instance is
     * ever made.
     */
    private static CharacterParser instance;

    /**
     * Configured only in the constructor, then reused read-only by every call.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * For example "人民广场" gives "renminguangchang" and "Line 1" stays "Line 1". A character with
     * several readings takes its first one.
     */
    public String toPinyin(String text) {
        if (text == null) {
            // Null gives an empty string, so callers always receive a non-null result.
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Works on UTF-16 chars, so each half of a surrogate pair is looked up on its own.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            // A null or empty array means pinyin4j has no reading, and the char is kept as it is.
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
