/*
 * Gson model of a drug with names, codes and an optional form. Icon and form text are resolved
 * through DrugForm, with an empty string standing in when the form is missing. Screening data is
 * attached locally after loading.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.model.screening.ScreenableDrugData;

import java.io.Serializable;

public class Drug implements Serializable {

    @SerializedName("displayName")
    private String mDisplayName;
    @SerializedName("name")
    private String mName;
    @SerializedName("uniqueId")
    private long mUniqueId;
    @SerializedName("type")
    private String mType;
    @SerializedName("code")
    private String mCode;
    @SerializedName("form")
    private DrugForm mForm;

    /**
     * transient keeps it out of Java serialization and, under Gson's defaults, out of JSON; it is
     * set only through setScreeningData.
     */
    private transient ScreenableDrugData mScreeningData;

    public long getUniqueId() {
        return mUniqueId;
    }

    public String getType() {
        return mType;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }

    public String getCode() {
        return mCode;
    }

    public void setScreeningData(ScreenableDrugData data) {
        mScreeningData = data;
    }

    public ScreenableDrugData getScreeningData() {
        return mScreeningData;
    }

    /**
     * Passes the form to DrugForm.getIconRes even when it is null.
     */
    public int getFormIcon() {
        return DrugForm.getIconRes(mForm);
    }

    public String getFormName() {
        // Returns an empty string, not null, when no form was received; getFormCode follows the
        // same rule.
        return mForm == null ? "" : mForm.getFormName();
    }

    public String getFormCode() {
        return mForm == null ? "" : mForm.getCode();
    }
    public static DrugForm.Icon getIcon(Drug drug){
        // Accepts a null drug and uses an empty code in that case; otherwise DrugForm.getCode
        // resolves the code from the drug's form.
        return DrugForm.getIcon(drug == null ? "" : DrugForm.getCode(drug.mForm));
    }
}
