/*
 * Holds a countdown view's display options and turns a remaining time into its text. build copies
 * the Builder's values into final fields. CountdownView and CountdownViewNormal read those fields
 * directly, and CountdownViewNormal applies the margins as padding.
 */
package com.app.shanghai.library.countdownview;

import java.util.Locale;

/**
 * How a countdown view shows the time left: whether the minute and the second fields appear, and
 * the margins (in px) around the text. Built with {@link Builder}; both fields show by default.
 */
public class CountdownConfig {

    /**
     * Package-private and final, so the views in this package read them without getters and a
     * built config never changes.
     */
    final boolean showMinute;
    final boolean showSecond;
    final int marginLeft;
    final int marginTop;
    final int marginRight;
    final int marginBottom;

    CountdownConfig(Builder builder) {
        showMinute = builder.showMinute;
        showSecond = builder.showSecond;
        marginLeft = builder.marginLeft;
        marginTop = builder.marginTop;
        marginRight = builder.marginRight;
        marginBottom = builder.marginBottom;
    }

    public static class Builder {
        /**
         * Both fields default to shown and all margins to 0, so new Builder().build() gives
         * "mm:ss" with no padding.
         */
        private boolean showMinute = true;
        private boolean showSecond = true;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;

        public Builder setShowMinute(boolean showMinute) {
            this.showMinute = showMinute;
            return this;
        }

        public Builder setShowSecond(boolean showSecond) {
            this.showSecond = showSecond;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder setMarginRight(int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public Builder setMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public CountdownConfig build() {
            return new CountdownConfig(this);
        }
    }

    /**
     * The time left as text: minutes and seconds as "mm:ss", or the one field shown, each two
     * digits; whole hours count into the minutes. Example: 90500 ms gives "01:30".
     */
    String format(long remainTime) {
        // Negative times count as 0, and integer division drops leftover milliseconds, so 999 ms
        // shows "00:00".
        long totalSeconds = Math.max(0, remainTime) / 1000;
        // %02d sets only a minimum width, so 6,000,000 ms shows as "100:00".
        String minute = String.format(Locale.US, "%02d", totalSeconds / 60);
        String second = String.format(Locale.US, "%02d", totalSeconds % 60);
        if (showMinute && showSecond) {
            return minute + ":" + second;
        }
        if (showMinute) {
            return minute;
        }
        // With both fields off the text is empty.
        return showSecond ? second : "";
    }
}
