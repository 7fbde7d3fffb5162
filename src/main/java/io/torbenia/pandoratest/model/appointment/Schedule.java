/*
 * Wraps the server's list of daily schedules and answers two queries over it: which dates are open
 * for booking, and which entry belongs to a given date. Both queries treat a null day list as
 * empty.
 */
package io.torbenia.pandoratest.model.appointment;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Расписание записи к врачу, загружаемое с сервера
 */

public class Schedule implements Serializable {

    @SerializedName("days")
    private List<DailySchedule> mDays;

    public List<DailySchedule> getDays() {
        return mDays;
    }

    /**
     * Получить доступные даты
     * @return Массив доступных дат
     */
    public List<Date> getAvailableDates() {
        // A fresh list is built on each call, so it is empty rather than null when no days are
        // loaded or none is available.
        List<Date> dates = new ArrayList<>();
        if (mDays != null) {
            for (DailySchedule dailySchedule : mDays) {
                if (dailySchedule.isAvailable()) {
                    dates.add(dailySchedule.getDate());
                }
            }
        }
        return dates;
    }

    /**
     * Returns the first entry whose date DateUtils.isSameDay matches with the given date, or null
     * when none matches.
     */
    public DailySchedule getDailySchedule(Date date) {
        if (mDays == null) {
            return null;
        }
        for (DailySchedule dailySchedule : mDays) {
            if (DateUtils.isSameDay(date, dailySchedule.getDate())) {
                return dailySchedule;
            }
        }
        return null;
    }

}
