/*
 * Returns a fixed list of eight doctor specialities, with ids 1 to 8 and display names, as sample
 * data.
 */
package io.torbenia.pandoratest.util;

import androidx.annotation.NonNull;

import io.torbenia.pandoratest.model.appointment.DoctorSpeciality;

import java.util.Arrays;
import java.util.List;

public class DummyUtils {

    private DummyUtils() { }

    @NonNull
    public static List<DoctorSpeciality> getSpecialities() {
        // Arrays.asList returns a fixed-size list, so add or remove on the result throws
        // UnsupportedOperationException.
        return Arrays.asList(
                DoctorSpeciality.newInstance(1, "Участковый врач"),
                DoctorSpeciality.newInstance(2, "Уролог"),
                DoctorSpeciality.newInstance(3, "Хирург"),
                DoctorSpeciality.newInstance(4, "Офтальмолог"),
                DoctorSpeciality.newInstance(5, "Оториноларинголог"),
                DoctorSpeciality.newInstance(6, "Медсестра (медбрат)"),
                DoctorSpeciality.newInstance(7, "Медицинский пост"),
                DoctorSpeciality.newInstance(8, "Зав. подразделения - врач-уролог")
        );
    }
}
