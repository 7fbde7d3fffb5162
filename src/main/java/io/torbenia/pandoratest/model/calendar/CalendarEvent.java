/*
 * Models one calendar list entry parsed by Gson, which may carry an intake, a periodicity, an
 * appointment or a profile depending on its source type. The single-date constructor builds a
 * HEADER entry. sort orders a mixed list by start time and places entries with equal times in Type
 * declaration order.
 */
package io.torbenia.pandoratest.model.calendar;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.model.appointment.AppointmentEvent;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CalendarEvent implements Serializable {

    /**
     * Тип отображения события
     */
    public enum Type {
        HEADER,
        PILLBOX,
        USER,
        EMIAS_APPOINTMENT
    }

    /**
     * Сортировщик событий по дате
     */
    private static final transient Comparator<CalendarEvent> COMPARATOR_BY_DATE = (first, second) -> {
        Date firstDate = first.getDate();
        Date secondDate = second.getDate();
        if (firstDate.equals(secondDate)) {
            return first.getEventType().compareTo(second.getEventType());
        }
        if (firstDate.after(secondDate)) {
            return 1;
        }
        return -1;
    };

    @SerializedName("startDate")
    Date mStartDate;

    @SerializedName("sourceType")
    Type mSourceType;

    @SerializedName("name")
    String mName;

    @SerializedName("editable")
    boolean mEditable;

    @SerializedName("settingId")
    long mSettingId;

    @SerializedName("intake")
    Intake mIntake;

    @SerializedName("periodicity")
    Periodicity mPeriodicity;

    @SerializedName("type")
    String mUserEventType;

    @SerializedName("appointment")
    private AppointmentEvent mAppointment;

    @SerializedName("profile")
    PersonProfile mProfile;

    /**
     * Used by Gson; every field keeps its default until it is parsed.
     */
    public CalendarEvent() {
    }

    public CalendarEvent(Date startDate) {
        mStartDate = startDate;
        mSourceType = Type.HEADER;
    }

    /**
     * Момент, когда событие наступило/начинается
     *
     * @return Дата и время события
     */
    public Date getDate() {
        return mStartDate;
    }

    public String getName() {
        return mName;
    }

    public boolean isEditable() {
        return mEditable;
    }

    /**
     * @return Тип отображения события
     */
    public Type getEventType() {
        return mSourceType;
    }

    /**
     * False when there is no intake; otherwise returns the intake's confirmed flag.
     */
    public boolean isIntakeConfirmed() {
        return mIntake != null && mIntake.mConfirmed;
    }

    public Intake getIntake() {
        return mIntake;
    }

    public long getSettingId() {
        return mSettingId;
    }

    public Periodicity getPeriodicity() {
        return mPeriodicity;
    }

    /**
     * Delegates to the intake, or gives an empty string when there is none.
     */
    public String getDoseString(String name) {
        if (mIntake != null) {
            return mIntake.getDoseString(name);
        }
        return "";
    }

    public AppointmentEvent getAppointment() {
        return mAppointment;
    }

    /**
     * Отсортировать события по дате
     */
    public static void sort(List<CalendarEvent> events) {
        if (events != null) {
            Collections.sort(events, COMPARATOR_BY_DATE);
        }
    }

    public boolean isHeader() {
        return mSourceType == Type.HEADER;
    }

    public void setEditable(boolean value) {
        mEditable = value;
    }

}
