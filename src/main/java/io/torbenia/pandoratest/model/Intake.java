/*
 * Gson model of one drug intake: its id, profile, dose, date, drug, optional course and intake
 * conditions, plus a confirmed flag that can change after loading. The display helpers delegate to
 * Dose and Drug and return "" when either is missing.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Intake implements Serializable {

    @SerializedName("id")
    long mId;

    @SerializedName("profileId")
    long mProfileId;

    @SerializedName("dose")
    Dose mDose;

    @SerializedName("date")
    Date mDate;

    @SerializedName("drug")
    Drug mDrug;

    @SerializedName("courseId")
    long mCourseId;

    /**
     * Public as well as wrapped by isConfirmed and setConfirmed, so it can be changed directly;
     * Gson leaves it false when the key is absent.
     */
    @SerializedName("confirmed")
    public boolean mConfirmed;

    @SerializedName("intakeCondition")
    List<IntakeCondition> mIntakeCondition;



    public String getDoseString(String measure) {
        return mDose != null ? mDose.getDoseString(measure) : "";
    }

    public Date getDate() {
        return mDate;
    }

    public String getName() {
        return mDrug!= null ? mDrug.getDisplayName() : "";
    }

    public boolean isConfirmed() {
        return mConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.mConfirmed = confirmed;
    }

    public void setId(long id) {
        mId = id;
    }

    /**
     * Autoboxes the primitive id, so the result is never null; an absent id reads as 0.
     */
    public Long getIntakeId() {
        return mId;
    }

    public Long getCourseId() {
        return mCourseId;
    }

    /**
     * A courseId of 0 or below counts as no course, and a missing key leaves the primitive at 0; a
     * null intake gives false.
     */
    public static boolean hasCourse(Intake intake) {
        return intake != null && intake.mCourseId > 0;
    }

    /**
     * Gson matches JSON values by constant name, such as "AFTER_EATING"; getName returns the
     * Russian label.
     */
    public enum IntakeCondition {
        BEFORE_EATING("Перед едой"),
        WHILE_EATING("Во время еды"),
        AFTER_EATING("После еды"),
        NOT_MATTER("Неважно");

        String mName;

        IntakeCondition(String name) {
            this.mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    public DrugForm.Icon getIconType() {
        return Drug.getIcon(mDrug);
    }

    public Drug getDrug() {
        return mDrug;
    }
}
