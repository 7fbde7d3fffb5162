package io.torbenia.pandoratest.model.calendar;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Параметры настройки произвольного события на календаре
 */

public class CalendarEventSettings implements Serializable {

    /**
     * Holds NEW_EVENT_ID (-1) until the event is saved and setId assigns the real id.
     */
    @SerializedName("id")
    long mId;

    @SerializedName("name")
    String mName;

    @SerializedName("startDate")
    Date mStartDate;

    @SerializedName("endDate")
    Date mEndDate;

    @SerializedName("actualEndDate")
    Date mActualEndDate;

    @SerializedName("type")
    String mType;

    @SerializedName("periodicity")
    Periodicity mPeriodicity;

    @SerializedName("comment")
    String mComment;

    @SerializedName("repetitionsCount")
    int mRepetitionsCount;

    @SerializedName("actualRepetitionsCount")
    int mActualRepetitionsCount;

    @SerializedName("monday")
    boolean mMonday;

    @SerializedName("tuesday")
    boolean mTuesday;

    @SerializedName("wednesday")
    boolean mWednesday;

    @SerializedName("thursday")
    boolean mThursday;

    @SerializedName("friday")
    boolean mFriday;

    @SerializedName("saturday")
    boolean mSaturday;

    @SerializedName("sunday")
    boolean mSunday;

    // id нового, ещё не сохранённого события
    public transient static final long NEW_EVENT_ID = -1;

    /**
     * Fields stay at Java defaults here, which is why getPeriodicity and getComment guard against
     * null.
     */
    public CalendarEventSettings() {
        // required for gson
    }

    /**
     * Конструктор событий настройки для нового события
     *
     * @param startDate Дата начала события
     */
    public CalendarEventSettings(Context context, Date startDate) {
        // Установка ID
        // -1 - Новое событие
        mId = NEW_EVENT_ID;

        // Текущее время
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are read before setTime, because setTime replaces them with the chosen
        // day's time. A day picked as midnight becomes that day at 14:37 when created at 14:37.
        int hoursOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        // Пользователь выбрал определённый день?
        if (startDate != null) {
            // Начало события в день, выбранный пользователем
            calendar.setTime(startDate);

            // время берём текущее
            calendar.set(Calendar.HOUR_OF_DAY, hoursOfDay);
            calendar.set(Calendar.MINUTE, minutes);
        }

        // Секунды и милисекунды после начала - ноль
        calendar.set(Calendar.SECOND, 0);
        // Seconds and millis are cut, so 14:37:52.310 becomes 14:37:00.000 and events made in the
        // same minute start at the same instant.
        calendar.set(Calendar.MILLISECOND, 0);

        // Установка даты начала
        mStartDate = calendar.getTime();

        // Событие без конца
        mEndDate = null;
        mActualEndDate = null;

        // Тип и регулярность события
        mType = context.getResources().getStringArray(R.array.user_event_types)[7];
        // A new event happens once, with one repetition and no weekdays selected.
        mPeriodicity = Periodicity.ONCE;

        // Название события
        mName = "";

        // Комментарий события
        mComment = "";

        // Количество повторений
        mRepetitionsCount = 1;

        // Количество повторений актуальное
        mActualRepetitionsCount = 1;

        // Расписание
        mMonday = false;
        mTuesday = false;
        mWednesday = false;
        mThursday = false;
        mFriday = false;
        mSaturday = false;
        mSunday = false;
    }

    /**
     * @return id события
     */
    public long getId() {
        return mId;
    }

    /**
     * Установить id события
     *
     * @param id id события
     */
    public void setId(long id) {
        this.mId = id;
    }

    /**
     * @return Дата начала события
     */
    public Date getStartDate() {
        // setStartDate keeps the end on or after the start. A start at or past the end moves the
        // end to the start. When an end is set, a null start throws NullPointerException.
        return mStartDate;
    }

    /**
     * Установка даты начала события
     *
     * @param startDate Дата начала события
     */
    public void setStartDate(Date startDate) {
        // Дата конца установлена и больше даты начала
        if (mEndDate != null && startDate.before(mEndDate)) {
            // Установка даты начала
            mStartDate = startDate;
        }
        // дата конца установлена и не больше даты начала
        else if (mEndDate != null) {
            // окончание события в день начала
            mEndDate = startDate;

            // Сдвиг начала
            mStartDate = startDate;
        }
        // Дата конца не установлена
        else {
            // Установка даты начала
            mStartDate = startDate;
        }
    }

    /**
     * @return Дата конца события
     */
    public Date getEndDate() {
        return mEndDate;
    }

    /**
     * Установка даты конца события
     *
     * @param endDate Дата конца события
     */
    public boolean setEndDate(Date endDate) {
        // Событие ограничено?
        if (endDate == null) {
            // Null means the event has no end and is always accepted.
            mEndDate = null;

            return true;
        }

        // Установка даты конца
        if (mStartDate.before(endDate)) {
            mEndDate = endDate;
        }
        // Дата конца меньше даты начала
        else {
            // событие начинается и заканчивается в один и тот же день
            mEndDate = mStartDate;

            // An end on or before the start is clamped to the start and false is returned. With
            // start 10:00 and end 09:00, the end becomes 10:00. Callers must check the result to
            // know the value was changed.
            return false;
        }

        return true;
    }

    /**
     * @return Тип события
     */
    public String getType() {
        return mType;
    }

    /**
     * Установка типа события
     *
     * @param type Тип события
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * @return Регулярность повторения события
     */
    public Periodicity getPeriodicity() {
        // A missing or null periodicity reads as ONCE, matching the constructor default.
        return mPeriodicity == null
                ? Periodicity.ONCE : mPeriodicity;
    }

    /**
     * Установка регулярности повторения события
     */
    public void setPeriodicity(Periodicity periodicity) {
        mPeriodicity = periodicity;
    }

    /**
     * @return Название события
     */
    public String getName() {
        return mName;
    }

    /**
     * Установка названия события
     *
     * @param name Название события
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * @return Количество повторений события
     */
    public int getRepetitionsCount() {
        return mRepetitionsCount;
    }

    /**
     * Установка количества повторений события
     */
    public void setRepetitionsCount(int repetitionsCount) {
        // No range check. Zero or negative counts are stored as given.
        mRepetitionsCount = repetitionsCount;
    }

    /**
     * @return Повторяется ли событие в понедельник
     */
    public boolean isMonday() {
        return mMonday;
    }

    /**
     * Установка дня недели в которые повторяется событие
     */
    public void setMonday(boolean monday) {
        mMonday = monday;
    }

    /**
     * @return Повторяется ли событие во вторник
     */
    public boolean isTuesday() {
        return mTuesday;
    }

    /**
     * Установка дня недели во которые повторяется событие
     */
    public void setTuesday(boolean tuesday) {
        mTuesday = tuesday;
    }

    /**
     * @return Повторяется ли событие в среду
     */
    public boolean isWednesday() {
        return mWednesday;
    }

    /**
     * Установка дня недели в которые повторяется событие
     */
    public void setWednesday(boolean wednesday) {
        mWednesday = wednesday;
    }

    /**
     * @return Повторяется ли событие в четверг
     */
    public boolean isThursday() {
        return mThursday;
    }

    /**
     * Установка дня недели в которые повторяется событие
     */
    public void setThursday(boolean thursday) {
        mThursday = thursday;
    }

    /**
     * @return Повторяется ли событие в пятницу
     */
    public boolean isFriday() {
        return mFriday;
    }

    /**
     * Установка дня недели в которые повторяется событие
     */
    public void setFriday(boolean friday) {
        mFriday = friday;
    }

    /**
     * @return Повторяется ли событие в субботу
     */
    public boolean isSaturday() {
        return mSaturday;
    }

    /**
     * Установка дня недели в которые повторяется событие
     */
    public void setSaturday(boolean saturday) {
        mSaturday = saturday;
    }

    /**
     * @return Повторяется ли событие в воскресенье
     */
    public boolean isSunday() {
        return mSunday;
    }

    /**
     * Установка дня недели во которые повторяется событие
     */
    public void setSunday(boolean sunday) {
        mSunday = sunday;
    }

    public String getComment() {
        // A null comment from the server or from setComment reads as "".
        return mComment == null ? "" : mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    /**
     * Установка всех дней недели
     */
    public void setAllWeekDaysTo(boolean value) {
        // Sets all seven weekday flags at once, for example to clear them when periodicity
        // changes.
        mMonday = value;
        mTuesday = value;
        mWednesday = value;
        mThursday = value;
        mFriday = value;
        mSaturday = value;
        mSunday = value;
    }

    public Date getActualEndDate() {
        // There is no setter, so this is null for new events and set only by Gson.
        return mActualEndDate;
    }

}
