/*
 * Describes a medical organization, with its names, address and doctors, as mapped by Gson;
 * DoctorAppointment.newInstance copies its name and address into new appointments.
 */
package io.torbenia.pandoratest.model.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicalOrganization implements Serializable {

    @SerializedName("id")
    private long mId;

    @SerializedName("shortName")
    private String mShortName;

    @SerializedName("name")
    private String mName;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("doctors")
    private List<Doctor> mDoctors;

    /**
     * Copies the id, names and address but leaves the doctor list null; the donor must be
     * non-null.
     */
    public static MedicalOrganization newShortInstance(MedicalOrganization donor) {
        MedicalOrganization organization = new MedicalOrganization();
        organization.mId = donor.mId;
        organization.mShortName = donor.mShortName;
        organization.mName = donor.mName;
        organization.mAddress = donor.mAddress;
        return organization;
    }

    public List<Doctor> getDoctors() {
        // Returns the held list itself, not a copy; it is null when the JSON had no "doctors" key
        // or the object came from newShortInstance.
        return mDoctors;
    }

    public long getId() {
        return mId;
    }

    public String getShortName() {
        return mShortName;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

}
