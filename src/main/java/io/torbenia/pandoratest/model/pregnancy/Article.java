/*
 * Gson model of an article with its own id, a section id, an age range from fromAge to toAge, a
 * title and a text; only the title and text have getters.
 */
package io.torbenia.pandoratest.model.pregnancy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {

    @SerializedName("id")
    private long mId;

    @SerializedName("sectionId")
    private long mSectionId;

    @SerializedName("fromAge")
    private int mFromAge;

    @SerializedName("toAge")
    private int mToAge;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("text")
    private String mText;

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }
}
