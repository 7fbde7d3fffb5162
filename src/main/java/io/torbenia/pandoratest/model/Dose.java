/*
 * Dose amount with an optional unit, rendered as text whose unit name form is chosen by DoseUnit
 * from the size.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dose implements Serializable {
    @SerializedName("size")
    float mSize;
    @SerializedName("unit")
    DoseUnit mUnit;

    public Dose() {}

    public Dose(float size, DoseUnit doseUnit) {
        mSize = size;
        mUnit = doseUnit;
    }


    public String getDoseString(String emptySizeUnit) {
        String doseStr = String.valueOf(mSize);
        // Whole numbers drop the fractional part: 2.0 prints as "2", while 1.5 stays "1.5".
        if ((int) mSize == mSize)
            doseStr = String.valueOf((int) mSize);

        String unit = mUnit != null ? mUnit.getDisplayName(mSize) : null;
        // With no unit, or a unit lacking the chosen form, the caller's fallback is used; the unit
        // text is always lowercased.
        if (unit == null)
            unit = emptySizeUnit;

        return doseStr + " " + unit.toLowerCase();
    }

    public long getUnitId() {
        // Reports DoseUnit.EMPTY_UNIT_ID when no unit is attached.
        return mUnit != null ? mUnit.getId() : DoseUnit.EMPTY_UNIT_ID;
    }

    public float getSize() {
        return mSize;
    }

    public void setDoseUnit(DoseUnit doseUnit) {
        mUnit = doseUnit;
    }

    public void setDoseSize(float size) {
        mSize = size;
    }
}
