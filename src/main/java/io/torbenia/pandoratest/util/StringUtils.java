package io.torbenia.pandoratest.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.util.Patterns;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Static text helpers for Java callers. The Kotlin helpers of util/StringUtils.kt (StringUtilsKt)
 * stay beside it. Dates are written in Russian.
 */
public final class StringUtils {

    private static final Locale RU = new Locale("ru", "RU");

    private StringUtils() {
    }

    /**
     * Maps one item to its text, for join.
     */
    public interface Mapper<T> {
        String map(T item);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, RU).format(date);
    }

    /**
     * For example "5 марта 2021"; null gives "".
     */
    public static String formatDate(@Nullable Date date) {
        return date == null ? "" : format("d MMMM yyyy", date);
    }

    /**
     * For example "5 марта".
     */
    public static String formatDayAndMonth(Date date) {
        return format("d MMMM", date);
    }

    /**
     * todayText for today, otherwise formatDate.
     */
    public static String formatDateWithToday(Date date, String todayText) {
        return DateUtils.isSameDay(date, new Date()) ? todayText : formatDate(date);
    }

    /**
     * todayText for today, otherwise formatDayAndMonth.
     */
    public static String formatDayAndMonthWithToday(Date date, String todayText) {
        return DateUtils.isSameDay(date, new Date()) ? todayText : formatDayAndMonth(date);
    }

    /**
     * For example "пятница, 5 марта".
     */
    public static String formatWeekdayDayMonth(Date date) {
        return format("EEEE, d MMMM", date);
    }

    /**
     * For example "09:05".
     */
    public static String formatTime(Date date) {
        return format("HH:mm", date);
    }

    /**
     * Trimmed text; null gives "".
     */
    public static String trimNotNull(@Nullable CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    public static boolean isTrimmedEmpty(@Nullable CharSequence text) {
        return trimNotNull(text).isEmpty();
    }

    /**
     * Drops the characters that take four bytes in UTF-8 (emoji and other characters outside the
     * Basic Multilingual Plane), which the server cannot store. Null stays null.
     */
    public static String toUtf8(@Nullable String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isSurrogate(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String clearNonAcceptableSymbolsUtf8(String text) {
        return toUtf8(text);
    }

    /**
     * Collapses every run of whitespace into one space and trims; null gives "".
     */
    public static String clearExtraWhitespaceSymbols(@Nullable String text) {
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }

    /**
     * Keeps letters, digits, spaces and the punctuation of addresses (. , : ; - / № " ' ( ));
     * null stays null.
     */
    public static String clearNonAcceptableAddressSymbols(@Nullable String text) {
        return text == null ? null : text.replaceAll("[^\\p{L}\\p{N} .,:;\\-/№\"'()]", "");
    }

    /**
     * The first case-insensitive occurrence of query in text is bold and coloured. Null text
     * gives "".
     */
    public static CharSequence highlightAndBoldSubstring(@Nullable String text, @Nullable String query, @ColorInt int color) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        if (query != null && !query.isEmpty()) {
            int start = text.toLowerCase(RU).indexOf(query.toLowerCase(RU));
            if (start >= 0) {
                int end = start + query.length();
                result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * The first character in upper case, the rest as is; null gives "".
     */
    public static String formatFirstUppercase(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(RU) + text.substring(1);
    }

    /**
     * Groups of thousands split by spaces and up to two decimals after a comma, e.g. 1234.5 gives
     * "1 234,5".
     */
    public static String formatMoney(double amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(RU);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.##", symbols).format(amount);
    }

    /**
     * A weight with up to two decimals after a point, as the weight fields take it back, e.g.
     * 65.5 gives "65.5" and 70 gives "70".
     */
    public static String formatSize(float size) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(RU);
        symbols.setDecimalSeparator('.');
        return new DecimalFormat("0.##", symbols).format(size);
    }

    /**
     * Bytes in megabytes with one or two decimals, e.g. 1572864 gives "1.5". The caller adds the
     * unit.
     */
    public static String formatFileSizeToMb(long bytes) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(RU);
        symbols.setDecimalSeparator('.');
        return new DecimalFormat("0.0#", symbols).format(bytes / (1024.0 * 1024.0));
    }

    public static <T> String join(Collection<T> items, Mapper<T> mapper, String separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (T item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(mapper.map(item));
        }
        return sb.toString();
    }

    /**
     * text, a space, then linkText that runs span when tapped.
     */
    public static CharSequence appendClickableSpan(String text, String linkText, ClickableSpan span) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text).append(' ');
        int start = sb.length();
        sb.append(linkText);
        sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static boolean isValidUrl(@Nullable String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isValidEmail(@Nullable CharSequence email) {
        return StringUtilsKt.isValidEmail(email);
    }
}
