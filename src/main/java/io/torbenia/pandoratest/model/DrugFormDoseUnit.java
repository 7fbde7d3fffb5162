/*
 * Gson model that links a drug form code to a dose unit id; its position has no accessor in this
 * class.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrugFormDoseUnit implements Serializable {

    @SerializedName("formCode")
    String mFormCode;

    @SerializedName("unitId")
    long mUnitId;

    @SerializedName("position")
    int mPosition;

    public String getFormCode() {
        return mFormCode;
    }

    public long getUnitId() {
        return mUnitId;
    }
}
