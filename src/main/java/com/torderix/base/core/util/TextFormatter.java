/*
 * Flattens text to a single line for logging; a CR-LF pair becomes two spaces.
 */
package com.torderix.base.core.util;

/**
 * 日志用文本：null为空串，换行和制表符换成空格
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
    }
}
