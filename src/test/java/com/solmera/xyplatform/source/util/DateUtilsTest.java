/*
 * Checks how DateUtils turns server times in Unix seconds into local date strings and into an age
 * check. Each test pins the default locale to China and the zone to GMT+8, so the expected strings
 * are the same on any machine. setUp keeps the old defaults and tearDown puts them back, so later
 * tests in the same JVM see them unchanged.
 */
package com.solmera.xyplatform.source.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Server times are Unix seconds; the record, gift and message screens show them as dates.
 */
public class DateUtilsTest {

    private TimeZone zoneBefore;
    private Locale localeBefore;

    @Before
    public void setUp() {
        zoneBefore = TimeZone.getDefault();
        localeBefore = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zoneBefore);
        Locale.setDefault(localeBefore);
    }

    @Test
    public void serverSecondsAreFormattedAsLocalDates() {
        // 1700000000 s is 2023-11-14 22:13:20 UTC, the next morning in GMT+8.
        assertEquals("2023.11.15", DateUtils.formatDateDot(1700000000L));
        assertEquals("2023-11-15 06:13:20", DateUtils.formatDateTime(1700000000L));
        // The blanks around the number are accepted, and text that is not a number, such as
        // "soon", gives an empty string instead of an exception.
        assertEquals("2023-11-15 06:13", DateUtils.formatUnixTime(" 1700000000 ", "yyyy-MM-dd HH:mm"));
        assertEquals("", DateUtils.formatUnixTime("soon", "yyyy-MM-dd"));
    }

    @Test
    public void olderThanOneDayCountsInSeconds() {
        // One hour ago, counted in seconds: 3600 s is far below a day's 86400 s, so the check must
        // read its argument as seconds.
        assertFalse(DateUtils.isOlderThanOneDay(System.currentTimeMillis() / 1000 - 3600));
    }
}
