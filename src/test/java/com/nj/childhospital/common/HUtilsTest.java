/*
 * Plain JVM tests without Robolectric for HUtils' input checks and date helpers, each listing
 * inputs that are accepted and inputs that are rejected.
 */
package com.nj.childhospital.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HUtilsTest {

    @Test
    public void checkPhoneTakesElevenDigitsFromOne() {
        assertTrue(HUtils.checkPhone("13800138000"));
        // Ten digits, a leading 2 and a letter each fail, and null returns false instead of
        // throwing.
        assertFalse(HUtils.checkPhone("1380013800"));
        assertFalse(HUtils.checkPhone("23800138000"));
        assertFalse(HUtils.checkPhone("1380013800a"));
        assertFalse(HUtils.checkPhone(null));
    }

    @Test
    public void formatDateToMonthReadsBothDateForms() {
        assertEquals("2016-03", HUtils.formatDateToMonth("20160305"));
        assertEquals("2016-03", HUtils.formatDateToMonth("2016-03-05 10:20:00"));
        assertEquals("2016-03", HUtils.formatDateToMonth("2016-3-5"));
        // Month 13 yields "" rather than rolling into the next year, and unparseable text and null
        // also yield "".
        assertEquals("", HUtils.formatDateToMonth("2016-13-01"));
        assertEquals("", HUtils.formatDateToMonth("明天"));
        assertEquals("", HUtils.formatDateToMonth(null));
    }

    @Test
    public void cashIsComparedByValue() {
        assertTrue(HUtils.equalsCash("12.5", "12.50"));
        assertFalse(HUtils.equalsCash("12.5", "12.51"));
        // An empty amount is not taken as zero.
        assertFalse(HUtils.equalsCash("", "0"));
    }

    @Test
    public void amountsTakeAtMostTwoDecimals() {
        assertTrue(HUtils.checkNumberTwo("100"));
        assertTrue(HUtils.checkNumberTwo("0.05"));
        assertFalse(HUtils.checkNumberTwo("1.005"));
        // A trailing point with no digits is rejected, and so is a sign.
        assertFalse(HUtils.checkNumberTwo("1."));
        assertFalse(HUtils.checkNumberTwo("-1"));
    }

    @Test
    public void datesAreComparedWithToday() {
        String today = HUtils.getNowTime("yyyy-MM-dd");
        // The boundary case: today counts as before today but not as after it.
        assertFalse(HUtils.isAfterTodayDate(today));
        assertTrue(HUtils.isBeforeTodayDate(today));
        assertTrue(HUtils.isAfterTodayDate("2999-01-01"));
        assertFalse(HUtils.isBeforeTodayDate("2999-01-01"));
        assertTrue(HUtils.isBeforeTodayDate("2000-01-01"));
    }
}
