/*
 * Document subtype that adds issue and expiration dates and the unmasked series and number to the
 * inherited series, number and code, all read from JSON by Gson. Each getter returns its field as
 * stored, which may be null.
 */
package io.torbenia.pandoratest.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AuthDocument extends Document {

    @SerializedName("issueDate")
    private Date mIssueDate;

    @SerializedName("expirationDate")
    private Date mExpirationDate;

    @SerializedName("unmaskedSeries")
    private String mUnmaskedSeries;

    @SerializedName("unmaskedNumber")
    private String mUnmaskedNumber;

    public Date getIssueDate() {
        return mIssueDate;
    }

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public String getUnmaskedSeries() {
        return mUnmaskedSeries;
    }

    public String getUnmaskedNumber() {
        return mUnmaskedNumber;
    }
}
