/*
 * Holds one drug prescription with its number, dose, amount, end date and dispensing pharmacy, as
 * read from JSON by Gson. Nothing in the class sets its fields, so their values come from
 * deserialization.
 */
package io.torbenia.pandoratest.model.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Prescription implements Serializable {

    @SerializedName("drugstoreName")
    private String mDrugstoreName;

    @SerializedName("drugstoreAddress")
    private String mDrugstoreAddress;

    @SerializedName("dose")
    private String mDose;

    @SerializedName("amount")
    private String mAmount;

    /**
     * The JSON key "rp" is read into this field and exposed by getReceiptName.
     */
    @SerializedName("rp")
    private String mReceiptName;

    @SerializedName("number")
    private String mNumber;

    @SerializedName("endDate")
    private Date mEndDate;

    public String getAmount() {
        return mAmount;
    }

    public String getDose() {
        return mDose;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getReceiptName() {
        return mReceiptName;
    }

    public String getDrugstoreName() {
        return mDrugstoreName;
    }

    public String getDrugstoreAddress() {
        return mDrugstoreAddress;
    }

}
