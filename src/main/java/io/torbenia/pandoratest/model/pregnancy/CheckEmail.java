/*
 * Gson model of an email check reply; isConfirmed returns false unless confirmed was set.
 */
package io.torbenia.pandoratest.model.pregnancy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckEmail implements Serializable {

    @SerializedName("confirmed")
    private boolean mConfirmed;

    public boolean isConfirmed() {
        return mConfirmed;
    }

}
