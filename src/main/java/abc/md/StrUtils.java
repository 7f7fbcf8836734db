/*
 * Thin wrappers over TextUtils. isNotEmpty is false for null and for an empty string, and isEquals
 * compares by content.
 */
package abc.md;

import android.text.TextUtils;

/**
 * 青岛地铁SDK字符串工具
 */
public class StrUtils {

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
