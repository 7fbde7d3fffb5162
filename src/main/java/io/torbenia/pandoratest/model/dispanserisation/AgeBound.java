/*
 * Holds an age bound as separate days, months and years counts read from JSON by Gson. It has no
 * accessors, so the values stay private.
 */
package io.torbenia.pandoratest.model.dispanserisation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgeBound implements Serializable {

    @SerializedName("days")
    private int mDays;

    @SerializedName("months")
    private int mMonths;

    @SerializedName("years")
    private int mYears;

}
