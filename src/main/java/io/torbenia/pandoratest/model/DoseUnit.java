/*
 * Dose unit from the server with several name forms. The string constructor builds a local unit
 * whose forms all equal the given name and whose id is EMPTY_UNIT_ID.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoseUnit implements Serializable {

    public static final transient long EMPTY_UNIT_ID = -1;

    @SerializedName("id")
    long id;
    @SerializedName("displayName")
    String displayName;
    @SerializedName("displayNameNom")
    String displayNameNom;
    @SerializedName("displayNameGen")
    String displayNameGen;
    @SerializedName("displayNamePlu")
    String displayNamePlu;
    @SerializedName("name")
    String name;

    public DoseUnit() {
    }

    public DoseUnit(String unitName) {
        id = EMPTY_UNIT_ID;
        displayNamePlu = displayNameGen = displayNameNom = displayName = name = unitName;
    }


    // Picks the grammatical form of the unit name that fits the size
    public String getDisplayName(float size) {
        // Any fractional size takes the Gen form, for example 2.5.
        if (size != (int) size)
            return displayNameGen;

        // Endings are tested on the integer part: 21 and 111 give the Nom form, while 11 falls
        // through to Plu.
        if (size != 11 && (int) size % 10 == 1)
            return displayNameNom;

        // Endings 2, 3 and 4, as in 22 or 104, give the Gen form; 12, 13 and 14 are excluded and
        // fall through to Plu, as do 5 and 0.
        if (size != 12 && (int) size % 10 == 2)
            return displayNameGen;

        if (size != 13 && (int) size % 10 == 3)
            return displayNameGen;

        if (size != 14 && (int) size % 10 == 4)
            return displayNameGen;

        return displayNamePlu;
    }

    public long getId() {
        return id;
    }
}
