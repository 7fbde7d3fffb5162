/*
 * Carries one appointment as read by Gson, with its ids, date, title and two reminder flags; only
 * the external id is read through a getter here.
 */
package io.torbenia.pandoratest.model.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AppointmentEvent implements Serializable {
    @SerializedName("id")
    private long mId;

    @SerializedName("externalId")
    private long mExternalId;

    @SerializedName("ukl")
    private long mUkl;

    @SerializedName("date")
    private Date mDate;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("emailReminder")
    private boolean mEmailReminder;

    @SerializedName("pushReminder")
    private boolean mPushReminder;

    public long getExternalId() {
        return mExternalId;
    }
}
