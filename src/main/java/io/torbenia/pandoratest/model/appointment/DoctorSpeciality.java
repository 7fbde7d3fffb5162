/*
 * Groups appointments under one doctor speciality read from JSON by Gson, and maps the speciality
 * id to an icon through DoctorSpecialityId.
 */
package io.torbenia.pandoratest.model.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorSpeciality implements Serializable {

    @SerializedName("id")
    private long mId;

    @SerializedName("name")
    private String mName;

    /**
     * Transient, so neither Gson nor Java serialization writes it; it is filled only through
     * addAppointment.
     */
    private final transient List<DoctorAppointment> mAppointments = new ArrayList<>();

    public static DoctorSpeciality newInstance(int id, String name) {
        DoctorSpeciality speciality = new DoctorSpeciality();
        speciality.mId = id;
        speciality.mName = name;
        return speciality;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void addAppointment(DoctorAppointment appointment) {
        mAppointments.add(appointment);
    }

    public List<DoctorAppointment> getAppointments() {
        // Returns a copy, so changes a caller makes to it do not reach this speciality's list.
        return new ArrayList<>(mAppointments);
    }

    public int getDrawableRes() {
        return DoctorSpecialityId.getDrawableRes(mId);
    }

}
