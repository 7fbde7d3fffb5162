/*
 * Describes a doctor as read by Gson, and can also stand for the header row of a medical
 * organization in a list. Header objects come from newHeader and have only the header flag and the
 * organization set. The two transient fields are skipped by both Gson and Java serialization, so
 * they must be set again after either one restores an object.
 */
package io.torbenia.pandoratest.model.appointment;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Doctor implements Serializable {
    @SerializedName("id")
    private long mId;
    @SerializedName("appointmentType")
    private long mAppointmentType;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("middleName")
    private String mMiddleName;
    @SerializedName("availabilityDate")
    private Date mAvailabilityDate;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("specialityName")
    private String mSpecialityName;
    @SerializedName("room")
    private String mRoom;

    @SerializedName("complexId")

    private long mComplexId;
    /**
     * Marks an object made by newHeader; the flag is false for doctors read from JSON.
     */
    private transient boolean mHeader;
    private transient MedicalOrganization mMedicalOrganization;

    public static Doctor newHeader(MedicalOrganization organization) {
        Doctor doctor = new Doctor();
        doctor.mHeader = true;
        doctor.mMedicalOrganization = organization;
        return doctor;
    }

    /**
     * Joins the last, first and middle names in that order with single spaces, skipping null or
     * empty parts: a doctor with last name "A", no first name and middle name "C" gives "A C". A
     * null doctor gives an empty string.
     */
    public static String makeFullName(Doctor doctor) {
        StringBuilder stringBuilder = new StringBuilder();
        if (doctor != null) {
            if (!TextUtils.isEmpty(doctor.mLastName))
                stringBuilder.append(doctor.mLastName);
            if (!TextUtils.isEmpty(doctor.mFirstName)) {
                if (stringBuilder.length() > 0)
                    stringBuilder.append(" ");
                stringBuilder.append(doctor.mFirstName);
            }
            if (!TextUtils.isEmpty(doctor.mMiddleName)) {
                if (stringBuilder.length() > 0)
                    stringBuilder.append(" ");
                stringBuilder.append(doctor.mMiddleName);
            }
        }
        return stringBuilder.toString().trim();
    }

    public String getRoom() {
        return mRoom;
    }

    public Date getAvailabilityDate() {
        return mAvailabilityDate;
    }

    public boolean isHeader() {
        return mHeader;
    }

    public MedicalOrganization getMedicalOrganization() {
        return mMedicalOrganization;
    }

    public void setMedicalOrganization(final MedicalOrganization medicalOrganization) {
        mMedicalOrganization = medicalOrganization;
    }

    public String getSpecialityName() {
        return mSpecialityName;
    }

    public long getId() {
        return mId;
    }

    public long getComplexId() {
        return mComplexId;
    }

    public long getAppointmentType() {
        return mAppointmentType;
    }

    public String getTitle() {
        return mTitle;
    }
}
