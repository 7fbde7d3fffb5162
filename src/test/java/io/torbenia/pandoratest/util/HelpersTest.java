/*
 * Checks the plain helpers with Robolectric and a bare Application, so Android text classes such
 * as SpannableStringBuilder work without starting the app. Each test builds its input with the
 * date helper, calls a static helper or builds a filter or Reference directly, and compares the
 * result with a fixed value. Only the tests that pass new Date() or read currentTimeMillis depend
 * on the clock; the rest depend on the JVM's default time zone through GregorianCalendar.
 */
package io.torbenia.pandoratest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import io.torbenia.pandoratest.model.online_doc.chat.Reference;
import io.torbenia.pandoratest.ui.input.LengthInputFilter;
import io.torbenia.pandoratest.ui.view.MaskedEditText;
import kotlin.Unit;

/**
 * The date, format, mask and filter rules of the util helpers, ui.view.MaskedEditText,
 * ui.input.LengthInputFilter and the chat Reference.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersTest {

    /**
     * Gives a local-time Date in the JVM default zone with a 1-based month, so month 3 becomes
     * Calendar value 2; seconds and milliseconds stay zero, which the equality checks against
     * parsed and reset dates need.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
    }

    @Test
    public void dayAsIntRoundTrips() {
        // parseToInt keeps only the day, so even 23:59 packs to year*10000 + month*100 + day, and
        // parseFromInt maps back to midnight, dropping the time.
        assertEquals(20210305, DateUtils.parseToInt(date(2021, 3, 5, 23, 59)));
        assertEquals(date(2021, 3, 5, 0, 0), DateUtils.parseFromInt(20210305));
        // The packed ints sort like the days themselves, even across a year change, so comparing
        // them is enough to compare days.
        assertTrue(DateUtils.parseToInt(date(2020, 12, 31, 0, 0)) < DateUtils.parseToInt(date(2021, 1, 1, 0, 0)));
    }

    @Test
    public void courseEndDateAndCountAreInverse() {
        Date from = date(2021, 3, 1, 9, 0);
        // The end date is from plus (count - 1) * step days with the time of day kept: 5 days at
        // step 1 and 3 days at step 2 both end 4 days later, and a count of 1 ends on the start.
        assertEquals(date(2021, 3, 5, 9, 0), DateUtils.calculateEndDate(from, 5, 1));
        assertEquals(date(2021, 3, 5, 9, 0), DateUtils.calculateEndDate(from, 3, 2));
        assertEquals(from, DateUtils.calculateEndDate(from, 1, 2));
        // The count goes by calendar days, not elapsed hours: an end at 8:00, before the 9:00
        // start, still gives 4 days apart, so 5 at step 1; 5 days apart at step 2 gives 5 / 2 + 1
        // = 3.
        assertEquals(5, DateUtils.calculateCount(from, date(2021, 3, 5, 8, 0), 1));
        assertEquals(3, DateUtils.calculateCount(from, date(2021, 3, 6, 8, 0), 2));
    }

    @Test
    public void dayComparisons() {
        assertTrue(DateUtils.isSameDay(date(2021, 3, 5, 0, 0), date(2021, 3, 5, 23, 59)));
        // Two nulls count as the same day, while a null against a date counts as different days.
        assertTrue(DateUtils.isSameDay(null, null));
        assertTrue(DateUtils.isDifferentDays(null, date(2021, 3, 5, 0, 0)));
        assertTrue(DateUtils.isDifferentDays(date(2021, 3, 4, 23, 59), date(2021, 3, 5, 0, 0)));
        assertTrue(DateUtils.isSameYear(date(2021, 1, 1, 0, 0), date(2021, 12, 31, 0, 0)));
        assertTrue(DateUtils.isPillboxToday(new Date()));
        assertFalse(DateUtils.isAfter5Minutes(new Date(System.currentTimeMillis() - 4 * 60_000)));
        // The date is built just before the call, so the elapsed time is 5 minutes or a little
        // more; at 4 minutes the answer is false, and a null date gives true.
        assertTrue(DateUtils.isAfter5Minutes(new Date(System.currentTimeMillis() - 5 * 60_000)));
        assertTrue(DateUtils.isAfter5Minutes(null));
    }

    @Test
    public void dayBoundaries() {
        // Here the month is passed to Calendar directly, so 2 means the third month, as in date(…,
        // 3, …).
        Calendar calendar = new GregorianCalendar(2021, 2, 5, 12, 30);
        DateUtils.setDayEnding(calendar);
        assertEquals(23, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(999, calendar.get(Calendar.MILLISECOND));
        // setDayBeginning must reset the seconds and milliseconds that setDayEnding set high, or
        // the comparison with a midnight Date would fail.
        DateUtils.setDayBeginning(calendar);
        assertEquals(date(2021, 3, 5, 0, 0), calendar.getTime());
    }

    @Test
    public void parsesIsoDatesWithMicroseconds() {
        // At a +03:00 offset, 10:15 local is 7:15 UTC, and the six-digit fraction survives only as
        // 123 ms because Date holds milliseconds.
        Date parsed = DateUtils.parse("2021-03-05T10:15:30.123456+03:00");
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(parsed);
        assertEquals(7, utc.get(Calendar.HOUR_OF_DAY));
        assertEquals(123, utc.get(Calendar.MILLISECOND));
    }

    @Test(expected = IllegalArgumentException.class)
    public void badDateThrows() {
        // A day-first dotted string is not accepted, and parse throws instead of returning null.
        DateUtils.parse("05.03.2021");
    }

    @Test
    public void russianDateFormats() {
        Date date = date(2021, 3, 5, 9, 5);
        assertEquals("5 марта 2021", StringUtils.formatDate(date));
        // A null date formats to an empty string, not to "null".
        assertEquals("", StringUtils.formatDate(null));
        assertEquals("5 марта", StringUtils.formatDayAndMonth(date));
        // Hours are zero-padded to two digits.
        assertEquals("09:05", StringUtils.formatTime(date));
        assertEquals("Пятница, 5 марта", StringUtils.formatFirstUppercase(StringUtils.formatWeekdayDayMonth(date)));
        assertEquals("5 марта, 09:05", DateUtils.formatAppointmentDate(date));
        // The given label replaces the date only when the date is today; for another day the plain
        // day-and-month form comes back.
        assertEquals("Сегодня", StringUtils.formatDateWithToday(new Date(), "Сегодня"));
        assertEquals("5 марта", StringUtils.formatDayAndMonthWithToday(date, "Сегодня"));
    }

    @Test
    public void numberFormats() {
        // Money groups thousands with a space and uses a comma decimal; sizes keep one decimal
        // only when it is not zero.
        assertEquals("1 234,5", StringUtils.formatMoney(1234.5));
        assertEquals("65.5", StringUtils.formatSize(65.5f));
        assertEquals("70", StringUtils.formatSize(70f));
        // 1572864 bytes / (1024 * 1024) = 1.5, printed with a dot.
        assertEquals("1.5", StringUtils.formatFileSizeToMb(1572864));
    }

    @Test
    public void textCleaning() {
        // Runs of spaces, newlines and tabs collapse to one space, and both ends are trimmed.
        assertEquals("a b c", StringUtils.clearExtraWhitespaceSymbols("  a \n b\t\tc "));
        assertEquals("ул. Ленина, д. 5/2", StringUtils.clearNonAcceptableAddressSymbols("ул. Ленина,★ д. 5/2"));
        // The emoji surrogate pair is dropped, but the space before it stays; null passes through
        // as null.
        assertEquals("ok ", StringUtils.toUtf8("ok \uD83D\uDE00"));
        assertNull(StringUtils.toUtf8(null));
        assertEquals("", StringUtils.trimNotNull(null));
        assertTrue(StringUtils.isTrimmedEmpty("  "));
        assertEquals("1, 2, 3", StringUtils.join(Arrays.asList(1, 2, 3), String::valueOf, ", "));
        // Only the characters are compared, so this shows that highlighting leaves the text itself
        // unchanged.
        assertEquals("Иван Иванов", StringUtils.highlightAndBoldSubstring("Иван Иванов", "ив", 0).toString());
        assertTrue(StringUtils.isValidUrl("https://example.org/a"));
        assertFalse(StringUtils.isValidUrl(null));
    }

    @Test
    public void masksLayDigitsIn() {
        String phone = "+7 (###) ###-##-##";
        // The leading 7 of the full number meets the mask's literal 7, so input with or without it
        // fills the same slots.
        assertEquals("+7 (916) 123-45-67", MaskedEditText.applyMask(phone, "79161234567"));
        assertEquals("+7 (916) 123-45-67", MaskedEditText.applyMask(phone, "9161234567"));
        assertEquals("+7 (9", MaskedEditText.applyMask(phone, "9"));
        assertEquals("+7 (91", MaskedEditText.applyMask(phone, "+7 (91"));
        // Input that holds only the mask's literal prefix has no digits to place and gives an
        // empty string.
        assertEquals("", MaskedEditText.applyMask(phone, "+7 ("));
        // Eleven slots take the first eleven digits, and the surplus 999 is dropped.
        assertEquals("123-456-789 01", MaskedEditText.applyMask("###-###-### ##", "12345678901999"));
    }

    @Test
    public void lengthFilterCutsAndReports() {
        AtomicInteger rejected = new AtomicInteger();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        LengthInputFilter filter = new LengthInputFilter(5, () -> {
            rejected.incrementAndGet();
            return Unit.INSTANCE;
        });
        SpannableStringBuilder dest = new SpannableStringBuilder("abc");
        // dest holds 3 chars, and one more makes 4 of 5, so null means the insert is kept as typed
        // and nothing is reported.
        assertNull(filter.filter("d", 0, 1, dest, 3, 3));
        assertEquals(0, rejected.get());
        // Only 2 of "def" fit in the 5-char limit, so the filter returns "de" and calls the
        // callback once.
        assertEquals("de", filter.filter("def", 0, 3, dest, 3, 3).toString());
        assertEquals(1, rejected.get());
    }

    @Test
    public void referenceParsesTypeAndId() {
        // With a null id, the id is the part after the slash and the type is the part before it;
        // isPractitioner is false, so the type is matched whole, not as a prefix.
        Reference reference = new Reference(null, "PractitionerRole/42");
        assertEquals("42", reference.getReferenceId());
        assertTrue(reference.isPractitionerRole());
        assertFalse(reference.isPractitioner());
        assertEquals("7", new Reference("7", "Encounter/7").getReferenceId());
    }
}
