/*
 * Android calls filter for every edit: it weighs the text that will remain, subtracts that from
 * maxLength, and keeps the longest start of the new text that fits; null accepts the edit
 * unchanged and "" drops it.
 */
package com.app.shanghai.metro.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a name to a length in which a Chinese character counts twice, so a limit of 16 holds 16
 * letters or 8 Chinese characters. Input that would pass the limit is cut at the last character
 * that still fits.
 */
public class NameLengthFilter implements InputFilter {

    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    private static int weight(char c) {
        return c >= 0x4E00 && c <= 0x9FA5 ? 2 : 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            // Characters in dstart..dend are being replaced, so they are left out of the count.
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            // Example: limit 16 with seven Chinese characters kept leaves room 2; pasting "ab中"
            // reaches 1, 2, then 4, so "ab" is kept.
            if (used > room) {
                return source.subSequence(start, i);
            }
        }
        return null;
    }
}
