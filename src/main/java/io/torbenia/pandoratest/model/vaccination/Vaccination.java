/*
 * Gson-mapped record tying a vaccination event to an optional confirmation and survey, with a
 * static helper that sorts a list in place by confirmation. The sort puts confirmed entries first
 * and orders them by confirmation date, oldest first; an undated one goes after dated ones. Equal
 * or missing dates fall back to event id.
 */
package io.torbenia.pandoratest.model.vaccination;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.model.survey.Survey;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Vaccination implements Serializable {

    /**
     * A null element or one with no confirmation sorts after any confirmed one, and two such
     * entries compare equal.
     */
    private static final transient Comparator<Vaccination> COMPARATOR_BY_CONFIRMATION = (o1, o2) -> {
        VaccinationConfirmation c1 = o1 != null ? o1.confirmation : null;
        VaccinationConfirmation c2 = o2 != null ? o2.confirmation : null;
        if (c1 != null && c2 == null) {
            return -1;
        } else if (c1 == null && c2 != null) {
            return 1;
        } else if (c1 == null) {
            return 0;
        }

        Date d1 = c1.getDate();
        Date d2 = c2.getDate();
        if (d1 != null && d2 == null) {
            return -1;
        } else if (d1 == null && d2 != null) {
            return 1;
        }

        // Dates here are either both set or both null, and both null gives 0. Ties use event ids
        // with null read as 0: equal dates with ids 7 and null compare as 7 vs 0, so the null-id
        // entry comes first.
        int result = d1 != null ? d1.compareTo(d2) : 0;
        if (result == 0) {
            Long eventId1 = c1.getEventId() != null ? c1.getEventId() : 0;
            Long eventId2 = c2.getEventId() != null ? c2.getEventId() : 0;
            result = Long.valueOf(eventId1).compareTo(eventId2);
        }
        return result;
    };

    @SerializedName("event")
    private VaccinationEvent event;
    @SerializedName("confirmation")
    private VaccinationConfirmation confirmation;
    @SerializedName("survey")
    private Survey survey;

    public VaccinationEvent getEvent() {
        return event;
    }

    public VaccinationConfirmation getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(VaccinationConfirmation vaccinationConfirmation) {
        this.confirmation = vaccinationConfirmation;
    }

    public void setEvent(VaccinationEvent event) {
        this.event = event;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * A null list is ignored; otherwise the list itself is reordered.
     */
    public static void sortByConfirmation(List<Vaccination> vaccinations) {
        if (vaccinations != null) {
            Collections.sort(vaccinations, COMPARATOR_BY_CONFIRMATION);
        }
    }
}
