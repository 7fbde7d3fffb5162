/*
 * Gson model of a course save reply: the assigned course id and the flag read from
 * "screeningInvalidationNeed".
 */
package io.torbenia.pandoratest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseSaveResponse implements Serializable {

    @SerializedName("id")
    long mId;

    @SerializedName("screeningInvalidationNeed")
    boolean mScreeningInvalidationNeed;

    public long getCourseId() {
        return mId;
    }

    public boolean isScreeningInvalidationNeed() {
        return mScreeningInvalidationNeed;
    }
}
