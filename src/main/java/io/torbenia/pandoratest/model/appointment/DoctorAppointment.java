/*
 * Holds one doctor or procedure appointment, either read from JSON by Gson or built on the client
 * from a Doctor, a MedicalOrganization and an optional Referral. The same type also serves as a
 * section header row in appointment lists, where only the header flag and title are set. Boxed ids
 * may be null: getters turn null into 0, and the has* methods count only positive ids as present.
 * Cancelling or rescheduling is offered only when the server flag is set and isActive finds the
 * end or start time still ahead of the current clock.
 */
package io.torbenia.pandoratest.model.appointment;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DoctorAppointment implements Serializable {

    /**
     * Produces the full weekday name, day of month, full month name and 24-hour time in the device
     * locale; it is shared by every instance and used by getDateString.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("EEEE, d MMMM HH:mm", Locale.getDefault());

    @SerializedName("id")
    private Long mId;

    @SerializedName("headerTitle")
    private String mHeaderTitle;

    @SerializedName("header")
    private boolean mHeader;

    @SerializedName("number")
    private String mNumber;

    @SerializedName("type")
    private ReferralType mType;

    @SerializedName("moName")
    private String mOrganisation;

    @SerializedName("moAddress")
    private String mAddress;

    @SerializedName("fromDateTime")
    private Date mFromDate;

    @SerializedName("toDateTime")
    private Date mToDate;

    @SerializedName("specialityId")
    private Long mSpecialityId;

    @SerializedName("specialityName")
    private String mSpecialityName;

    @SerializedName("procedureName")
    private String mProcedureName;

    @SerializedName("doctorFullName")
    private String mDoctorName;

    @SerializedName("room")
    private String mRoom;

    @SerializedName("referralId")
    private Long mReferralId;

    @SerializedName("doctorId")
    private Long mDoctorId;

    @SerializedName("doctorComplexId")
    private Long mDoctorComplexId;

    @SerializedName("cancellationAllowed")
    private boolean mCancellationAllowed;

    @SerializedName("shiftAllowed")
    private boolean mShiftAllowed;

    @SerializedName("emailReminder")
    private boolean mEmailReminder;

    @SerializedName("pushReminder")
    private boolean mPushReminder;

    public static DoctorAppointment newInstance(Doctor doctor, MedicalOrganization organization) {
        // With no referral, the referral id and type stay null, so hasReferral is false.
        return newInstance(doctor, organization, null);
    }

    /**
     * Doctor and organization must be non-null, since both are dereferenced; the appointment id
     * and dates stay null until set later. The procedure name comes from the doctor's title only
     * for a PROCEDURE referral, and getDetails shows it when no speciality or doctor name is
     * present.
     */
    public static DoctorAppointment newInstance(Doctor doctor, MedicalOrganization organization, Referral referral) {
        DoctorAppointment appointment = new DoctorAppointment();
        appointment.mDoctorId = doctor.getId();
        appointment.mDoctorComplexId = doctor.getComplexId();
        appointment.mSpecialityName = doctor.getSpecialityName();
        appointment.mDoctorName = Doctor.makeFullName(doctor);
        appointment.mRoom = doctor.getRoom();
        appointment.mOrganisation = organization.getName();
        appointment.mAddress = organization.getAddress();

        if (referral != null && referral.getReferralType() == ReferralType.PROCEDURE) {
            appointment.mProcedureName = doctor.getTitle();
        }

        if (referral != null) {
            appointment.mReferralId = referral.getId();
            appointment.mType = referral.getType();
        }

        return appointment;
    }

    /**
     * Built through apply, so the copy is never a header row, and it shares the donor's Date
     * instances.
     */
    public static DoctorAppointment newInstance(DoctorAppointment donor) {
        DoctorAppointment doctorAppointment = new DoctorAppointment();
        doctorAppointment.apply(donor);
        return doctorAppointment;
    }

    public long getId() {
        // A missing id reads as 0, which is also how a header row or a not-yet-booked appointment
        // reports.
        return mId == null ? 0 : mId;
    }

    public Date getFromDate() {
        return mFromDate;
    }

    public String getRoom() {
        return mRoom;
    }

    public String getSpecialityName() {
        return mSpecialityName;
    }

    public boolean isHeader() {
        return mHeader;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public String getDoctorName() {
        return mDoctorName;
    }

    public String getOrganisation() {
        return mOrganisation;
    }

    public String getAddress() {
        return mAddress;
    }

    public Long getSpecialityId() {
        return mSpecialityId;
    }

    /**
     * Returns an empty string when there is no start date. With capitalize set, only the first
     * character is upper-cased, so a lower-case weekday from the locale becomes capitalised while
     * the rest stays as formatted.
     */
    public String getDateString(boolean capitalize) {
        String dateString = "";

        if (mFromDate == null) {
            return dateString;
        }

        dateString = DATE_TIME_FORMAT.format(mFromDate);

        if (capitalize) {
            dateString = dateString.substring(0, 1).toUpperCase() + dateString.substring(1);
        }

        return dateString;
    }

    /**
     * Returns the first non-empty value in this order: speciality, doctor name, procedure name,
     * number. If all four are empty it returns the address, even when that is null or empty. For
     * example, a procedure booking with no speciality or doctor name shows its procedure name.
     */
    public String getDetails() {
        if (!TextUtils.isEmpty(mSpecialityName)) {
            return mSpecialityName;
        } else if (!TextUtils.isEmpty(mDoctorName)) {
            return mDoctorName;
        } else if (!TextUtils.isEmpty(mProcedureName)) {
            return mProcedureName;
        } else if (!TextUtils.isEmpty(mNumber)) {
            return mNumber;
        } else {
            return mAddress;
        }
    }

    public boolean isCancellationAllowed() {
        // A past appointment is never cancellable, even when the server flag is true.
        return isActive() && mCancellationAllowed;
    }

    public boolean isShiftAllowed() {
        return isActive() && mShiftAllowed;
    }

    /**
     * Uses the end time when it is known and otherwise the start time. The appointment is active
     * only while that moment is strictly after now, and with neither date it is inactive. For
     * example, one that started an hour ago but ends in ten minutes is still active.
     */
    public boolean isActive() {
        if (mToDate != null) {
            return mToDate.after(new Date());
        } else if (mFromDate != null) {
            return mFromDate.after(new Date());
        }

        return false;
    }

    public String getProcedureName() {
        return mProcedureName;
    }

    /**
     * Header rows have no ids or dates, so getId returns 0, hasId and isActive are false, and
     * getDateString returns an empty string.
     */
    public static DoctorAppointment makeHeader(String headerTitle) {
        DoctorAppointment appointment = new DoctorAppointment();
        appointment.mHeader = true;
        appointment.mHeaderTitle = headerTitle;
        return appointment;
    }

    /**
     * Builds seven sample appointments with one Calendar that is shifted cumulatively, so their
     * offsets from now are +2, +1, −1, −2, −3, −4 and −5 days. Only the first two lie in the
     * future and are active. The second has cancellation off, so of the samples only the first can
     * be cancelled, while both of the first two can be shifted.
     */
    public static ArrayList<DoctorAppointment> getDummyList() {
        ArrayList<DoctorAppointment> appointments = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        DoctorAppointment a1 = new DoctorAppointment();
        a1.mId = 100L;
        a1.mRoom = "2005";
        a1.mSpecialityName = "Зав. подразделения - врач-уролог";
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        a1.mFromDate = calendar.getTime();
        a1.mDoctorName = "Иванова Анна Петровна";
        a1.mOrganisation = "Городская поликлиника «ГБУЗ ГП № 22 ДМЗ филиал № 4 (ГП № 90)»";
        a1.mAddress = "г. Москва, Ремизова улица, д. 6";
        a1.mCancellationAllowed = true;
        a1.mShiftAllowed = true;
        appointments.add(a1);

        DoctorAppointment a2 = new DoctorAppointment();
        a2.mId = 200L;
        a2.mRoom = "205";
        a2.mSpecialityName = "Зав. подразделения - врач-уролог";
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        a2.mFromDate = calendar.getTime();
        a2.mDoctorName = "Иванова Анна Петровна";
        a2.mOrganisation = "Городская поликлиника «ГБУЗ ГП № 22 ДМЗ филиал № 4 (ГП № 90)»";
        a2.mAddress = "г. Москва, Ремизова улица, д. 6";
        a2.mCancellationAllowed = false;
        a2.mShiftAllowed = true;
        appointments.add(a2);

        DoctorAppointment a3 = new DoctorAppointment();
        a3.mId = 300L;
        a3.mRoom = "404";
        a3.mSpecialityName = "Оториноларинголог";
        calendar.add(Calendar.DAY_OF_YEAR, -2);
        a3.mFromDate = calendar.getTime();
        a3.mDoctorName = "Иванова Анна Петровна";
        a3.mOrganisation = "Городская поликлиника «ГБУЗ ГП № 22 ДМЗ филиал № 4 (ГП № 90)»";
        a3.mAddress = "г. Москва, Ремизова улица, д. 6";
        appointments.add(a3);

        DoctorAppointment a4 = new DoctorAppointment();
        a4.mId = 400L;
        a4.mRoom = "130";
        a4.mSpecialityName = "Хирург";
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        a4.mFromDate = calendar.getTime();
        a4.mDoctorName = "Иванова Анна Петровна";
        a4.mOrganisation = "Городская поликлиника «ГБУЗ ГП № 22 ДМЗ филиал № 4 (ГП № 90)»";
        a4.mAddress = "г. Москва, Ремизова улица, д. 6";
        appointments.add(a4);

        DoctorAppointment a5 = new DoctorAppointment();
        a5.mId = 500L;
        a5.mRoom = "1";
        a5.mSpecialityName = "Терапевт";
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        a5.mFromDate = calendar.getTime();
        a5.mDoctorName = "Иванова Анна Петровна";
        a5.mOrganisation = "Городская поликлиника «ГБУЗ ГП № 22 ДМЗ филиал № 4 (ГП № 90)»";
        a5.mAddress = "г. Москва, Ремизова улица, д. 6";
        appointments.add(a5);

        DoctorAppointment a6 = new DoctorAppointment();
        a6.mId = 600L;
        a6.mRoom = "77";
        a6.mSpecialityName = "Травмотолог";
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        a6.mFromDate = calendar.getTime();
        a6.mDoctorName = "Иванова Анна Петровна";
        a6.mOrganisation = "Городская поликлиника «ГБУЗ ГП № 22 ДМЗ филиал № 4 (ГП № 90)»";
        a6.mAddress = "г. Москва, Ремизова улица, д. 6";
        appointments.add(a6);

        DoctorAppointment a7 = new DoctorAppointment();
        a7.mId = 700L;
        a7.mRoom = "10";
        a7.mSpecialityName = "Логопед";
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        a7.mFromDate = calendar.getTime();
        a7.mDoctorName = "Иванова Анна Петровна";
        a7.mOrganisation = "Городская поликлиника «ГБУЗ ГП № 22 ДМЗ филиал № 4 (ГП № 90)»";
        a7.mAddress = "г. Москва, Ремизова улица, д. 6";
        appointments.add(a7);

        return appointments;
    }

    public long getDoctorId() {
        return mDoctorId == null ? 0 : mDoctorId;
    }

    public long getDoctorComplexId() {
        return mDoctorComplexId == null ? 0 : mDoctorComplexId;
    }

    public Date getToDate() {
        return mToDate;
    }

    public boolean hasReferral() {
        // Zero or a negative id counts as no referral, in line with getReferralId, which reports 0
        // for null.
        return mReferralId != null && mReferralId > 0;
    }

    public long getReferralId() {
        return mReferralId == null ? 0 : mReferralId;
    }

    public boolean hasId() {
        return mId != null && mId > 0;
    }

    public void setFromDate(Date fromDate) {
        mFromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        mToDate = toDate;
    }

    /**
     * Overwrites every field except the header flag and header title with the donor's values; a
     * null donor leaves this object unchanged. References are assigned, not cloned, so changing a
     * Date in place through one object also changes it in the other.
     */
    public void apply(DoctorAppointment donor) {
        if (donor == null) {
            return;
        }

        mId = donor.mId;
        mNumber = donor.mNumber;
        mType = donor.mType;
        mOrganisation = donor.mOrganisation;
        mAddress = donor.mAddress;
        mFromDate = donor.mFromDate;
        mToDate = donor.mToDate;
        mSpecialityId = donor.mSpecialityId;
        mSpecialityName = donor.mSpecialityName;
        mDoctorName = donor.mDoctorName;
        mProcedureName = donor.mProcedureName;
        mRoom = donor.mRoom;
        mReferralId = donor.mReferralId;
        mDoctorId = donor.mDoctorId;
        mDoctorComplexId = donor.mDoctorComplexId;
        mCancellationAllowed = donor.mCancellationAllowed;
        mShiftAllowed = donor.mShiftAllowed;
        mEmailReminder = donor.mEmailReminder;
        mPushReminder = donor.mPushReminder;
    }

    public boolean isEmailReminder() {
        return mEmailReminder;
    }

    public boolean isPushReminder() {
        return mPushReminder;
    }

    public void setEmailReminder(boolean emailReminder) {
        mEmailReminder = emailReminder;
    }

    public void setPushReminder(boolean pushReminder) {
        mPushReminder = pushReminder;
    }

}
