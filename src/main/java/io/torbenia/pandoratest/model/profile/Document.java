/*
 * Serializable identity document holding a series, a number and a code, filled either by Gson or
 * by newInstance.
 */
package io.torbenia.pandoratest.model.profile;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Document implements Serializable {

    @SerializedName("series")
    private String mSeries;

    @SerializedName("number")
    private String mNumber;

    @SerializedName("code")
    private String mCode;

    /**
     * The code is stored here, but this class has no getter for it.
     */
    public static Document newInstance(String series, String number, String code) {
        Document doc = new Document();
        doc.mSeries = series;
        doc.mNumber = number;
        doc.mCode = code;
        return doc;
    }

    /**
     * Joins only the non-empty parts with one space; e.g. series "12 34" and number "567890" give
     * "12 34 567890". A missing series gives just the number, and both missing give an empty
     * string.
     */
    public String getFullNumber() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mSeries)) {
            sb.append(mSeries);
        }
        if (!TextUtils.isEmpty(mNumber)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(mNumber);
        }
        return sb.toString();
    }

}
