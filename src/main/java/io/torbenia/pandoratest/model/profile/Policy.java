/*
 * Gson model of an insurance policy with its type, several number forms, start date, territory and
 * related text fields. Only the type title, both actual-number forms, the formatted start date and
 * the territory have getters.
 */
package io.torbenia.pandoratest.model.profile;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.api.Constant;

import java.io.Serializable;
import java.util.Date;

public class Policy implements Serializable {

    @SerializedName("type")
    private PolicyType mType;

    @SerializedName("number")
    private String mNumber;

    @SerializedName("startDate")
    private Date mStartDate;

    @SerializedName("territory")
    private String mTerritory;

    @SerializedName("enp")
    private String mEnp;

    @SerializedName("series")
    private String mSeries;

    @SerializedName("actualNumber")
    private String mActualNumber;

    @SerializedName("unmaskedActualNumber")
    private String mUnmaskedActualNumber;

    @SerializedName("typeTitle")
    private String mTypeTitle;

    @SerializedName("temporary")
    private String mTemporary;

    public String getTypeTitle() {
        return mTypeTitle;
    }

    public String getActualNumber() {
        return mActualNumber;
    }

    public String getUnmaskedActualNumber() {
        return mUnmaskedActualNumber;
    }

    /**
     * Returns an empty string when no start date was supplied; otherwise formats the date with the
     * shared Constant.USER_DATE_FORMAT.
     */
    public String getFormatDate() {
        return mStartDate == null ? "" : Constant.USER_DATE_FORMAT.format(mStartDate);
    }

    public String getTerritory() {
        return mTerritory;
    }

}
