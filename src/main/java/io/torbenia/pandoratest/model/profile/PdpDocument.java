/*
 * AuthDocument variant that also carries a type name read from JSON and returned unchanged by
 * getTypeName.
 */
package io.torbenia.pandoratest.model.profile;

import com.google.gson.annotations.SerializedName;

public class PdpDocument extends AuthDocument {

    @SerializedName("typeName")
    private String mTypeName;

    public String getTypeName() {
        return mTypeName;
    }

}
