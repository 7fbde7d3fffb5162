/*
 * Gson model giving an intake count for one date; unlike its neighbours it does not implement
 * Serializable.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CheckPillboxIntakes {

    @SerializedName("count")
    int mIntakesCount;
    @SerializedName("date")
    Date mDate;

    public Date getDate() {
        return mDate;
    }

    public int getIntakesCount() {
        return  mIntakesCount;
    }
}
