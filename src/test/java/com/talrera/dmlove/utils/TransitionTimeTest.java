/*
 * Checks TransitionTime's labels against the live clock: a time a minute ago ends with its HH:mm,
 * two weeks back gives a week count, and a notice over a year old shows its full date. The notice
 * method takes seconds, so the test divides its millisecond time by 1000.
 */
package com.talrera.dmlove.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/** The time labels of the chat and of the notices, for times in milliseconds as the callers give them. */
@RunWith(RobolectricTestRunner.class)
public class TransitionTimeTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void chatLabels() {
        long minuteAgo = System.currentTimeMillis() - 60 * 1000;
        String label = TransitionTime.getDisplayTimeAndDesc(minuteAgo);
        // A minute ago must end with the clock time and carry no week marker "周".
        assertTrue(label, label.endsWith(new SimpleDateFormat("HH:mm").format(minuteAgo)) && !label.contains("周"));
        // The extra hour keeps the age clearly past fourteen days, so the label is "2周前".
        assertEquals("2周前", TransitionTime.getDisplayTimeAndDesc(System.currentTimeMillis() - 14 * DAY - 60 * 60 * 1000));
    }

    @Test
    public void noticeMoreThanAYearOldShowsItsYear() {
        long old = System.currentTimeMillis() - 400 * DAY;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old),
                TransitionTime.formartSystemNoticeTime(RuntimeEnvironment.getApplication(), old / 1000));
    }
}
