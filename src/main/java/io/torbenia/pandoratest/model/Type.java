/*
 * Gson model of a coded, named type; getName returns null when the JSON omits "name".
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Type implements Serializable {

    @SerializedName("code")
    Integer mCode;

    @SerializedName("name")
    String mName;

    public String getName() {
        return mName;
    }

}
