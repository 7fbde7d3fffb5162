/*
 * Gson wrapper whose single "result" key carries an SmoAppealState.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

public class SmoAppealResult {

    @SerializedName("result")
    private SmoAppealState result;

    public SmoAppealState getResult() {
        return result;
    }
}
