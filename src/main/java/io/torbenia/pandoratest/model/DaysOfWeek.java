/*
 * Gson model of seven weekday flags for a course; any day absent from the JSON stays false, and no
 * accessors are declared.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DaysOfWeek implements Serializable {

    @SerializedName("monday")
    boolean mMonday;
    @SerializedName("tuesday")
    boolean mTuesday;
    @SerializedName("wednesday")
    boolean mWednesday;
    @SerializedName("thursday")
    boolean mThursday;
    @SerializedName("friday")
    boolean mFriday;
    @SerializedName("saturday")
    boolean mSaturday;
    @SerializedName("sunday")
    boolean mSunday;
}
