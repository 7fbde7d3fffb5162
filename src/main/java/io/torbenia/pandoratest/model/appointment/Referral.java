/*
 * Holds one referral as Gson parses it from the JSON keys named in the SerializedName annotations,
 * and exposes it through getters. getDetails picks a display text, and getDummyReferrals builds
 * fixed sample data. There are no setters, so instances are filled only by deserialization or by
 * the static factory inside the class.
 */
package io.torbenia.pandoratest.model.appointment;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Referral implements Serializable {

    @SerializedName("id")
    private Long mId;

    @SerializedName("procedureName")
    private String mProcedureName;

    @SerializedName("number")
    private String mNumber;

    @SerializedName("moName")
    private String mOrganisation;

    @SerializedName("specialityName")
    private String mSpecialityName;

    @SerializedName("doctorFullName")
    private String mDoctorName;

    @SerializedName("type")
    private ReferralType mType;

    @SerializedName("fromDate")
    private Date mFromDate;

    @SerializedName("toDate")
    private Date mToDate;

    /**
     * Boxed, so a missing key leaves it null; see getAppointmentType.
     */
    @SerializedName("appointmentType")
    private Long mAppointmentType;

    public Long getId() {
        return mId;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getProcedureName() {
        return mProcedureName;
    }

    public String getOrganisation() {
        return mOrganisation;
    }

    public String getSpecialityName() {
        return mSpecialityName;
    }

    public String getDoctorName() {
        return mDoctorName;
    }

    /**
     * Returns the first non-empty text in a fixed order: procedure name, then speciality name,
     * then the type's display name, else an empty string. TextUtils.isEmpty treats null and empty
     * alike, so either one moves on to the next choice; for example, an empty procedure name with
     * a speciality set returns the speciality.
     */
    public String getDetails() {
        if (!TextUtils.isEmpty(mProcedureName)) {
            return mProcedureName;
        }
        if (!TextUtils.isEmpty(mSpecialityName)) {
            return mSpecialityName;
        }
        if (mType != null) {
            return mType.getName();
        }
        return "";
    }

    public ReferralType getType() {
        return mType;
    }

    /**
     * Builds three sample referrals with ids 100, 200 and 300. Their type, dates and appointment
     * type stay null, so getDetails on them yields the procedure name.
     */
    public static ArrayList<Referral> getDummyReferrals() {
        ArrayList<Referral> list = new ArrayList<>();
        Referral referral = new Referral();
        referral.mId = 100L;
        referral.mNumber = "Н20130724-1";
        referral.mProcedureName = "Прием к врачу";
        referral.mOrganisation = "Противотуберкулезный клинический диспансер № 16";
        referral.mSpecialityName = "Врач-фтизиатр";
        referral.mDoctorName = "Смирнова Е.Н.";
        list.add(referral);
        referral = new Referral();
        referral.mId = 200L;
        referral.mNumber = "B11130755-1";
        referral.mProcedureName = "Проведение процедур";
        referral.mOrganisation = "Поликлиника № 3";
        referral.mSpecialityName = "Врач-нарколог";
        referral.mDoctorName = "Запивало А.С.";
        list.add(referral);
        referral = new Referral();
        referral.mId = 300L;
        referral.mNumber = "С47380544-2";
        referral.mProcedureName = "Проведение Исследования";
        referral.mOrganisation = "Научно исследовательский центр им. Болячкина В.Т.";
        referral.mSpecialityName = "Хирург";
        referral.mDoctorName = "Ковырялкин В.А.";
        list.add(referral);
        return list;
    }

    /**
     * Unboxes the stored Long, so the key must have been present in the parsed data.
     */
    public long getAppointmentType() {
        return mAppointmentType;
    }
    /**
     * Returns the same field as getType.
     */
    public ReferralType getReferralType(){
        return mType;
    }

}
