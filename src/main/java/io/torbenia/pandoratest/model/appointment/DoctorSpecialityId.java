/*
 * Lists known speciality ids, each with a title and an icon, and indexes them by id in a static
 * lookup table. getDrawableRes uses that table to turn a server speciality id into an icon, with a
 * generic doctor icon for any id not listed.
 */
package io.torbenia.pandoratest.model.appointment;

import android.util.LongSparseArray;

import io.torbenia.pandoratest.R;

public enum DoctorSpecialityId {

    DISTRICT_DOCTOR(200, "Участковый врач", R.drawable.ic_doctor),
    UROLOGIST(2, "Уролог", R.drawable.ic_gender_male),
    SURGEON(3, "Хирург", R.drawable.ic_surgeon),
    OPHTHALMOLOGIST(6, "Офтальмолог", R.drawable.ic_spectacles),
    OTOLARYNGOLOGIST(603, "Оториноларинголог", R.drawable.ic_lor),
    NURSE(70, "Медсестра (медбрат)", R.drawable.ic_doctor),
    FELDSHER(71, "Фельдшер", R.drawable.ic_doctor),
    HEAD_UNITS(938, "Зав. подразделения - врач-уролог", R.drawable.ic_doctor),
    Neurologist(9, "Невролог", R.drawable.ic_doctor),
    ALLERGOLOGIST_IMMUNOLOGIST(65, "Аллерголог-иммунолог", R.drawable.ic_doctor);

    private static final LongSparseArray<DoctorSpecialityId> SPECIALITIES;

    static {
        // Runs after all constants exist, because enum constants are created first; every id is
        // distinct, so no entry overwrites another.
        SPECIALITIES = new LongSparseArray<>();

        for (DoctorSpecialityId specialityId : DoctorSpecialityId.values()) {
            SPECIALITIES.put(specialityId.mId, specialityId);
        }
    }

    private final long mId;
    private final String mTitle;
    private final int mDrawableRes;

    DoctorSpecialityId(long id, String title, int drawableRes) {
        mId = id;
        mTitle = title;
        mDrawableRes = drawableRes;
    }

    public static int getDrawableRes(long specialityId) {
        // LongSparseArray.get gives null for an absent key, so an unlisted id such as 5 falls back
        // to ic_doctor.
        DoctorSpecialityId id = SPECIALITIES.get(specialityId);

        if (id == null) {
            return R.drawable.ic_doctor;
        }

        return id.mDrawableRes;
    }

}
