/*
 * Gson model pairing a calendar date key with an event count; getIntDate packs the date into one
 * integer.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckCalendarEvents implements Serializable {

    @SerializedName("key")
    DateKey dateKey;
    @SerializedName("count")
    int eventsCount;

    public int getIntDate() {
        // Yields 0 when the key object is absent.
        return dateKey != null ? dateKey.getKey() : 0;
    }

    public int getEventsCount() {
        return eventsCount;
    }

    public static class DateKey implements Serializable {

        @SerializedName("year")
        int year;
        @SerializedName("month")
        int month;
        @SerializedName("week")
        int week;
        @SerializedName("day")
        int day;

        // Date packed as yyyymmdd
        public int getKey() {
            // Example: month 3 and day 7 add 307 to year*10000; the week field plays no part in
            // the key.
            return year*10000 + month*100 + day;
        }
    }
}
