/*
 * Gson model pairing a report id with its HTML text, without accessors.
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HtmlReport implements Serializable {

    @SerializedName("id")
    long mId;

    @SerializedName("html")
    String mHtml;
}
