/*
 * The match on "null" is case-sensitive, so "NULL" and whitespace such as " " count as not empty.
 */
package com.obneto.iafc.intercon.Util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串和"null"都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
