/*
 * Holds one day of a schedule and its periods, as read by Gson.
 */
package io.torbenia.pandoratest.model.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DailySchedule implements Serializable {
    @SerializedName("date")
    private Date mDate;
    @SerializedName("periods")
    private List<SchedulePeriod> mPeriods;

    public Date getDate() {
        return mDate;
    }

    /**
     * A day counts as available when at least one of its periods is; a null or empty period list
     * gives false.
     */
    public boolean isAvailable() {
        if (mPeriods != null)
            for (SchedulePeriod schedulePeriod : mPeriods) {
                if (schedulePeriod.isAvailable()) return true;
            }
        return false;
    }

    public List<SchedulePeriod> getPeriods() {
        return mPeriods;
    }
}
