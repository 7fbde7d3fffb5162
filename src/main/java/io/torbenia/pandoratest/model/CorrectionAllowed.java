/*
 * Gson model holding one CorrectionAllowedCode read from the "code" key.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

public class CorrectionAllowed {
    @SerializedName("code")
    CorrectionAllowedCode mCode;

    public CorrectionAllowedCode getCode() {
        return mCode;
    }
}
