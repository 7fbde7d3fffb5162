package io.torbenia.pandoratest.model.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Период (время) записи к врачу, загружаемый с сервера
 * Блок расписания к врачу. Содержит часы приёма и доступность к записи
 */

public class SchedulePeriod implements Serializable {

    /**
     * A missing "available" key leaves the primitive false, so such a period counts as
     * unavailable.
     */
    @SerializedName("available")
    private boolean mAvailable;

    @SerializedName("from")
    private Date mFrom;

    @SerializedName("to")
    private Date mTo;

    public boolean isAvailable() {
        return mAvailable;
    }

    public Date getFrom() {
        return mFrom;
    }

    public Date getTo() {
        return mTo;
    }

}
