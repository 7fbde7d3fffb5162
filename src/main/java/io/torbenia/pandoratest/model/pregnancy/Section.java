/*
 * Gson model of a section entry that wraps nested section data and an article count. The title and
 * id getters fall back to an empty string and 0 when the nested data is missing. The static
 * compare methods order sections by ascending position, with nulls at either level placed last.
 */
package io.torbenia.pandoratest.model.pregnancy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Section implements Serializable {

    @SerializedName("section")
    private SectionData mSection;

    @SerializedName("articlesCount")
    private int mArticlesCount;

    public int getArticlesCount() {
        return mArticlesCount;
    }

    public String getTitle() {
        return mSection == null ? "" : mSection.mTitle;
    }

    public long geId() {
        return mSection == null ? 0 : mSection.mId;
    }

    /**
     * Fits a Comparator, e.g. as a method reference. A null s1 always gives 1, even when s2 is
     * null too.
     */
    public static int compare(Section s1, Section s2) {
        if (s1 == null) {
            return 1;
        }
        if (s2 == null) {
            return -1;
        }
        return SectionData.compare(s1.mSection, s2.mSection);
    }

    public static class SectionData implements Serializable {

        @SerializedName("id")
        private long mId;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("position")
        private int mPosition;

        @Override
        public String toString() {
            return "SectionData[id=" + mId + "; position=" + mPosition + "; title=" + mTitle + "]";
        }

        static int compare(SectionData o1, SectionData o2) {
            // Nulls count as larger, so they sort last. Otherwise the result is the difference of
            // positions; e.g. positions 5 and 2 give 3, placing o2 first.
            if (o1 == null) {
                return 1;
            }
            if (o2 == null) {
                return -1;
            }
            return o1.mPosition - o2.mPosition;
        }
    }

}
