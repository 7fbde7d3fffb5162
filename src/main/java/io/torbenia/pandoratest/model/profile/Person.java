/*
 * Gson model of a person's name parts, birthday and sex, with getters that build display strings.
 * The derived getters turn missing values into empty strings rather than null. The full and short
 * names can be overwritten after loading through their setters.
 */
package io.torbenia.pandoratest.model.profile;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.api.Constant;
import io.torbenia.pandoratest.model.Sex;

import java.io.Serializable;
import java.util.Date;

public class Person implements Serializable {

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("middleName")
    private String mMiddleName;

    @SerializedName("fullName")
    private String mFullName;

    @SerializedName("shortName")
    private String mShortName;

    @SerializedName("birthday")
    private Date mBirthday;

    @SerializedName("sex")
    private Sex mSex;

    public String getFullName() {
        return mFullName;
    }

    /**
     * Joins the last, first and middle names, in that order, with single spaces and skips empty
     * parts. For example, only a last and a middle name give "Last Middle", with no double space.
     */
    public String getMediumName() {
        final StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mLastName)) sb.append(mLastName);

        if (!TextUtils.isEmpty(mFirstName)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(mFirstName);
        }

        if (!TextUtils.isEmpty(mMiddleName)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(mMiddleName);
        }
        return sb.toString();
    }

    public String getFormatBirthday() {
        // Formats with the shared Constant.USER_DATE_FORMAT; a missing birthday gives an empty
        // string.
        return mBirthday == null ? "" : Constant.USER_DATE_FORMAT.format(mBirthday);
    }

    public String getSexName() {
        // The sex's display title comes from Sex.getTitle; an unset sex gives an empty string.
        return mSex == null ? "" : mSex.getTitle();
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

}
