/*
 * Gson model of a yearly screening quota.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreeningCount implements Serializable {

    @SerializedName("yearLimit")
    private int mYearLimit;

    @SerializedName("currentYearUsed")
    private int mCurrentYearUsed;

    /**
     * Limit minus used, e.g. 3 − 1 = 2; the result is negative when use exceeds the limit.
     */
    public int getAvailableCount() {
        return mYearLimit - mCurrentYearUsed;
    }
}
