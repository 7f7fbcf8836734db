/*
 * Each step runs only when the one before gives 0, and null fields become "" or the last rank
 * first, so no field throws.
 */
package com.app.shanghai.metro.utils;

import com.app.shanghai.metro.output.Station;

import java.util.Comparator;

/**
 * Orders stations for the letter index: by first letter (A to Z), with "#" and other non-letters
 * last, then by pinyin, then by name.
 */
public class PinyinComparator implements Comparator<Station> {

    @Override
    public int compare(Station a, Station b) {
        int byLetter = rank(a.firstLetter).compareTo(rank(b.firstLetter));
        if (byLetter != 0) {
            return byLetter;
        }
        int byPinyin = text(a.pinyin).compareToIgnoreCase(text(b.pinyin));
        if (byPinyin != 0) {
            return byPinyin;
        }
        return text(a.stName).compareTo(text(b.stName));
    }

    private static String rank(String letter) {
        if (letter == null || !letter.matches("[A-Za-z]")) {
            // U+FFFF sorts after every uppercase letter, so null, "#" and multi-character values
            // all follow Z and tie with each other.
            return "\uffff";
        }
        return letter.toUpperCase();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
