/*
 * Mutable drug-course model that Gson fills from the server and callers edit through setters. The
 * getters for start date, duration and interval fill in defaults on first read and store them, so
 * reading changes state. apply copies another instance's field references wholesale, and
 * applyForSave does the same but then drops the deprecation data. clear wipes everything but the
 * drug so one instance can be reused.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.model.drug.Deprecation;
import io.torbenia.pandoratest.model.drug.DeprecationReplacement;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Course implements Serializable {

    /**
     * Null means no id has been assigned; isExists relies on this.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("fromDate")
    private Date mFromDate;
    @SerializedName("duration")
    private Integer mDuration;
    @SerializedName("daysInterval")
    private Integer mDaysInterval;
    @SerializedName("drug")
    private Drug mDrug;
    @SerializedName("profileId")
    private Long mProfileId;
    @SerializedName("dose")
    private Dose mDose;
    @SerializedName("daysOfWeek")
    private DaysOfWeek mDaysOfWeek;
    @SerializedName("time")
    private List<CourseTime> mTime;
    @SerializedName("dates")
    private List<Date> mDates;
    @SerializedName("comment")
    private String mComment;
    @SerializedName("intakeCondition")
    private List<Intake.IntakeCondition> mIntakeCondition;
    @SerializedName("deprecation")
    private Deprecation mDeprecation;
    @SerializedName("deprecationReplacements")
    private List<DeprecationReplacement> mReplacements;

    /**
     * Static, so it is never serialized with an instance.
     */
    public static final transient long NEW_COURSE_ID = 0;

    public Drug getDrug() {
        return mDrug;
    }

    public Dose getDose() {
        return mDose;
    }

    public Long getId() {
        return mId;
    }

    /**
     * Unboxes mProfileId, so a profile id must already be set, either by newInstance(profileID,
     * drug) or by the server data.
     */
    public long getProfileId() {
        return mProfileId;
    }


    /**
     * Lazily defaults to midnight today in the device's time zone and keeps that value, so later
     * calls return the same Date even after midnight passes.
     */
    public Date getFromDate() {
        if (mFromDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            mFromDate = calendar.getTime();
        }
        return mFromDate;
    }

    public int getDuration() {
        // Null and 0 both become 1, written back into the field; negative values pass through
        // unchanged.
        if (mDuration == null || mDuration == 0)
            mDuration = 1;

        return mDuration;
    }

    public int getDaysInterval() {
        // Same rule as getDuration: a missing or zero interval becomes 1 and is stored.
        if (mDaysInterval == null || mDaysInterval == 0)
            mDaysInterval = 1;

        return mDaysInterval;
    }

    public DaysOfWeek getDaysOfWeek() {
        return mDaysOfWeek;
    }

    public List<Date> getDates() {
        return mDates;
    }

    public List<CourseTime> getTime() {
        return mTime;
    }

    public String getComment() {
        return mComment;
    }

    public List<Intake.IntakeCondition> getIntakeCondition() {
        return mIntakeCondition;
    }



    public void setDose(Dose dose) {
        mDose = dose;
    }

    public void setFromDate(Date date) {
        mFromDate = date;
    }

    public void setDates(List<Date> dates) {
        mDates = dates;
    }

    public void setTime(List<CourseTime> time) {
        mTime = time;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setDaysInterval(int daysInterval) {
        mDaysInterval = daysInterval;
    }

    public void setIntakeCondition(List<Intake.IntakeCondition> conditions) {
        mIntakeCondition = conditions;
    }

    public void setId(long courseID) {
        mId = courseID;
    }


    /**
     * Only the id is set; every other field stays null until filled.
     */
    public static Course newInstance(long courseID) {
        Course course = new Course();
        course.mId = courseID;
        return course;
    }

    public static Course newInstance(long profileID, Drug drug) {
        Course course = new Course();
        course.mProfileId = profileID;
        course.mDrug = drug;
        // The chained assignment boxes 1 into both fields, matching the defaults the getters would
        // produce.
        course.mDaysInterval = course.mDuration = 1;
        return course;
    }

    public boolean hasDates() {
        return mDates != null && !mDates.isEmpty();
    }

    // Resets everything except the drug
    public void clear() {
        mId = null;
        mProfileId = null;
        mDose = null;
        mFromDate = null;
        mDuration = null;
        mDaysInterval = null;
        mDaysOfWeek = null;
        mDates = null;
        mTime = null;
        mComment = null;
        mIntakeCondition = null;
        mDeprecation = null;
        mReplacements = null;
    }

    public boolean hasTimes() {
        return mTime != null && !mTime.isEmpty();
    }

    public boolean isExists() {
        return mId != null;
    }

    /**
     * Same test as hasTimes: a course counts as present once at least one intake time exists.
     */
    public boolean hasCourse() {
        return mTime != null && !mTime.isEmpty();
    }

    public void apply(Course dto) {
        if (dto == null)
            return;
        // Assigns references, so lists and nested objects are shared with dto; a later change to
        // either list shows in both.
        mId = dto.mId;
        mProfileId = dto.mProfileId;
        mDrug = dto.mDrug;
        mDose = dto.mDose;
        mFromDate = dto.mFromDate;
        mDuration = dto.mDuration;
        mDaysInterval = dto.mDaysInterval;
        mDaysOfWeek = dto.mDaysOfWeek;
        mDates = dto.mDates;
        mTime = dto.mTime;
        mComment = dto.mComment;
        mIntakeCondition = dto.mIntakeCondition;
        mDeprecation = dto.mDeprecation;
        mReplacements = dto.mReplacements;
    }

    public static Date getMaxDate(Date fromDate, int plus) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate);
        // Adds plus*365 days, so plus 2 moves 730 days ahead and leap days are not counted.
        calendar.add(Calendar.DAY_OF_YEAR, plus * 365);
        return calendar.getTime();
    }

    public boolean isDeprecated() {
        return mDeprecation != null;
    }

    public Deprecation getDeprecation() {
        return mDeprecation;
    }

    public List<DeprecationReplacement> getReplacements() {
        return mReplacements;
    }

    public void applyForSave(Course dto) {
        // Copies everything from dto, then clears deprecation and replacements so the resulting
        // copy carries neither.
        apply(dto);
        mDeprecation = null;
        mReplacements = null;
    }
}
