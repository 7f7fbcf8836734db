/*
 * Pins the behaviour of the DateUtils string and millisecond helpers with fixed inputs, plus a few
 * checks made against the current clock. The expected strings depend on the patterns passed in
 * and, for formatDuration, on the app's duration string resources read through MyApp.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.util.DateUtils;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Date conversions and comparisons of the route, bill and arrival screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Test
    public void convertsBetweenPatterns() {
        assertEquals("05-01 08:30", DateUtils.convertFormat("2024-05-01 08:30:00", "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        assertEquals("2024-05-01 08:30:00",
                DateUtils.formatDate("yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "20240501083000"));
        // An unparseable input gives an empty string instead of an exception.
        assertEquals("", DateUtils.convertFormat("not a date", "yyyy-MM-dd", "MM-dd"));
        // formatTime drops the seconds from an HH:mm:ss time.
        assertEquals("05:30", DateUtils.formatTime("05:30:00"));
    }

    @Test
    public void compareTimeIsLaterMinusEarlier() {
        // an end before the start: service runs past midnight
        assertTrue(DateUtils.compareTime("05:30:00", "00:30:00") < 0);
        // The result is the second time minus the first, in milliseconds: 05:31 minus 05:30 is
        // 60000.
        assertEquals(60_000L, DateUtils.compareTime("05:30:00", "05:31:00"));
        // Full stamps use the same order: 08:31:30 minus 08:30:00 is 90 seconds, which is 90000
        // ms.
        assertEquals(90_000L, DateUtils.getTimeDiff("2024-05-01 08:30:00", "2024-05-01 08:31:30"));
        // The first argument, a bare date, is later than the second, so the second minus the first
        // is negative.
        assertTrue(DateUtils.getMillisDiff("2024-05-02", "2024-05-01 10:00") < 0);
    }

    @Test
    public void comparesDates() {
        // compareDate returns 1, -1 or 0 depending on which date is later, not a difference in
        // days.
        assertEquals(1, DateUtils.compareDate("2024-05-02", "2024-05-01"));
        assertEquals(-1, DateUtils.compareDate("2024-05-01", "2024-05-02"));
        assertEquals(0, DateUtils.compareDate("2024-05-01", "2024-05-01"));
    }

    @Test
    public void stampsAndDurations() {
        long millis = DateUtils.parseToMillis("2024-05-01 08:30:00");
        assertEquals("2024-05-01 08:30", DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm"));
        // format reads the millis from a string and prints them back with seconds, so parsing and
        // formatting round-trip the same stamp.
        assertEquals("2024-05-01 08:30:00", DateUtils.format(String.valueOf(millis)));
        Context app = MyApp.getInstance();
        // 5100 seconds is 85 minutes, shown as 1 hour and 25 minutes joined by a space; 20 still
        // comes out as one minute, not zero.
        assertEquals(app.getString(R.string.duration_hours, 1) + " " + app.getString(R.string.duration_minutes, 25),
                DateUtils.formatDuration("5100"));
        assertEquals(app.getString(R.string.duration_minutes, 1), DateUtils.formatDuration("20"));
    }

    @Test
    public void wholeDayWindowContainsNow() {
        // A window that covers the whole day holds at any current time, so this check does not
        // depend on when the test runs.
        assertTrue(DateUtils.isNowBetween("00:00:00", "23:59:59"));
        // One far-future stamp and one past stamp give positive and non-positive millis from now.
        assertTrue(DateUtils.millisFromNow("2999-01-01 00:00:00") > 0);
        assertFalse(DateUtils.millisFromNow("2000-01-01 00:00:00") > 0);
    }
}
