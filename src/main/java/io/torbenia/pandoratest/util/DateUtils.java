package io.torbenia.pandoratest.util;

import androidx.annotation.Nullable;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static date helpers for Java callers. Day comparisons use the default time zone and ignore the
 * time of day.
 */
public final class DateUtils {

    private static final Locale RU = new Locale("ru", "RU");

    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    private DateUtils() {
    }

    /**
     * Two nulls are the same day; a null and a date are not.
     */
    public static boolean isSameDay(@Nullable Date first, @Nullable Date second) {
        if (first == null || second == null) {
            return first == second;
        }
        return CalendarUtilsKt.isSameDay(first, second);
    }

    public static boolean isDifferentDays(@Nullable Date previous, @Nullable Date current) {
        return !isSameDay(previous, current);
    }

    public static boolean isSameYear(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    /**
     * Intakes can be confirmed on their own day only.
     */
    public static boolean isPillboxToday(Date date) {
        return isSameDay(date, new Date());
    }

    /**
     * True once five minutes have passed since the date. A null date (no code sent or an
     * unreadable one) counts as passed, so a new code can be requested.
     */
    public static boolean isAfter5Minutes(@Nullable Date date) {
        return date == null || System.currentTimeMillis() - date.getTime() >= FIVE_MINUTES;
    }

    /**
     * A day as the int yyyyMMdd, e.g. 5 March 2021 gives 20210305. Later days give larger ints.
     */
    public static int parseToInt(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000
                + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The inverse of parseToInt: the start (00:00) of the day.
     */
    public static Date parseFromInt(int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date / 10000, date / 100 % 100 - 1, date % 100);
        return calendar.getTime();
    }

    /**
     * The day of the last of count intakes taken every repeatInterval days from the start date,
     * keeping its time: count 1 gives the start date itself.
     */
    public static Date calculateEndDate(Date from, int count, int repeatInterval) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(Calendar.DAY_OF_MONTH, (count - 1) * repeatInterval);
        return calendar.getTime();
    }

    /**
     * The number of intakes every repeatInterval days from the start day up to the end day, both
     * included; the inverse of calculateEndDate.
     */
    public static int calculateCount(Date from, Date end, int repeatInterval) {
        int days = Days.daysBetween(new LocalDate(from), new LocalDate(end)).getDays();
        return days / repeatInterval + 1;
    }

    public static void setDayBeginning(Calendar calendar) {
        CalendarUtilsKt.setBeginningOfDay(calendar);
    }

    public static void setDayEnding(Calendar calendar) {
        CalendarUtilsKt.setEndOfDay(calendar);
    }

    /**
     * Parses an ISO 8601 date-time, e.g. "2021-03-05T10:15:30.123456+03:00" (any number of
     * fraction digits, offset or "Z"; without an offset the default zone is used).
     *
     * @throws IllegalArgumentException when the text is not such a date
     */
    public static Date parse(String text) {
        return ISODateTimeFormat.dateTimeParser().parseDateTime(text).toDate();
    }

    /**
     * For example "5 марта, 10:15".
     */
    public static String formatAppointmentDate(Date date) {
        return new SimpleDateFormat("d MMMM, HH:mm", RU).format(date);
    }
}
