/*
 * Gson-mapped reply holding one CheckAllowedStatus read from the "result" key.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckAllowedResponse implements Serializable {

    @SerializedName("result")
    private CheckAllowedStatus mResult;

    public CheckAllowedStatus getResult() {
        return mResult;
    }
}
